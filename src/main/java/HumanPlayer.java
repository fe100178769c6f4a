/**
 * Player controlled through the GUI. Discard and pegging choices block in
 * gameManager.waitForSelection() until the user clicks a card.
 */
public class HumanPlayer extends Player
{
	// **************************************************************
	// The HumanPlayer object is essentially the same to the parent
	// class in terms of constructor.

	public HumanPlayer(String name, int playerID)
	{
		super(name, playerID);
	}


	// **************************************************************
	// Awards the HumanPlayer object a number of points. Note that
	// this method will not check to see if a player has won the
	// game by exceeding the 121 point threshold. This is done in
	// the board panel.

	public void addScore(int pointsScored)
	{
		// No cap is applied here, so the score can pass 121.
		setScore(getScore() + pointsScored);
	}


	// ************************************************************
	// Adds a new Card object to the HumanPlayer's hand. This is
	// simply done by calling the putCard method on its hand.

	public void putCard(Card aCard)
	{
		getHand().putCard(aCard);
	}


	// *******************************************************************
	// Asks the HumanPlayer to choose a discard card from its hand. This
	// is done in the same manner as getPeggingCard() below: the
	// gameManager's waitForSelection() lets the user choose by clicking.
	// A copy of the hand without the discard becomes the pegging hand.

	public int getDiscardCard(Cribbage gameManager) throws NewGameException
	{
		System.out.println("\nPlease choose a discard:");
		int discardNumber = gameManager.waitForSelection();

		// Printed before the deletion below, while discardNumber still names the chosen card.
		System.out.println(
			getName() + " discards the " +
			getHand().getCard(discardNumber).display() + "."
		);

		// The discard is deleted from this new pegging hand only; the card is not deleted from
		// getHand() in this method.
		Hand myPeggingHand = new Hand(getHand());

		setPeggingHand(myPeggingHand);
		getPeggingHand().deleteCard(discardNumber);

		return discardNumber;
	}



	// ************************************************************
	// This method looks through the HumanPlayer's pegging hand to
	// see if any of its cards can legally be played on the current
	// play. If it can, the method will wait until the user has
	// chosen a legal card with the mouse.
	//
	// Control flow flips back and forth between this class and the
	// gameManager using the semaphores (waitForSelection() and
	// finishedSelection(int myCard)).

	public int getPeggingCard(
		CurrentPlay cardsInPlay,
		Cribbage gameManager) throws NewGameException
	{
		boolean invalidCard = true;

		Hand myPeggingHand = getPeggingHand();
		int peggingNumber = -1;

		// An empty pegging hand returns -1 at once, without waiting for a click.
		if(myPeggingHand.numCards() == 0)
			return -1;

		// Points left before 31; a total of 25 leaves 6.
		int remainingPoints = 31 - cardsInPlay.getTotal();

		for(int i=0; i<myPeggingHand.numCards(); i++)
		{
			int pegCardRank =
				myPeggingHand.getCard(i).getRank();

			// Ranks of 10 and up count as 10, so face cards play as ten.
			if(pegCardRank >= 10)
				pegCardRank = 10;

			// One card that fits is enough to prompt the user.
			if( pegCardRank <= remainingPoints )
				break;

			// Reaching the last card without breaking means none fit, so -1 is returned as the
			// Player contract requires.
			if(i == myPeggingHand.numCards() - 1)
			{
				System.out.println("You do not have any playable cards. Click to continue.");
				return -1;
			}
		}

		System.out.println("\nPlease choose a pegging card:");
		// Clicks on cards that would pass 31 are ignored and the wait repeats until a legal card
		// is chosen.
		while(invalidCard)
		{
			// Wait for the user's selection, then check the card
			// selected to see if it can legally be played
			// (i.e. does it put us over 31).

			peggingNumber = gameManager.waitForSelection();

			// The selected index refers to the pegging hand, not the full hand.
			int pegCardRank =
			getPeggingHand().getCard(peggingNumber).getRank();

			// If it's a jack, queen or king, fix its rank.

			if(pegCardRank > 10)
				pegCardRank = 10;

			// If the card is valid to be played, stop this loop.

			if(pegCardRank <= remainingPoints)
				invalidCard = false;
		}

		System.out.println(
			getName() + " plays the " +
			getPeggingHand().getCard(peggingNumber).display() + "."
		);

		return peggingNumber;
	}


} // end HumanPlayer class
