//The AIPlayer class represents the AI player that will be used in the Computer game
public class AIPlayer extends Player
{
	public AIPlayer(String name, int playerID)
	{
		super(name, playerID);
	}

	public void addScore(int pointsScored)
	{
		setScore(getScore() + pointsScored);
	}

	public void putCard(Card aCard)
	{
		getHand().putCard(aCard);
	}

	/**
	 * Removes each card in turn from a copy of the hand and keeps the position whose remaining
	 * cards tally highest. Only a strictly greater score replaces the choice, so ties keep the
	 * earliest position, and the starting value of -1 means position 0 is accepted even at score
	 * 0.
	 */
	public int getDiscardCard(Cribbage gameManager)
	{
		int returnPos = 0;
		int highestScore = -1;

		for(int i = 0; i < getHand().numCards(); i++)
		{
			Hand testHand = new Hand(getHand());
			testHand.deleteCard(i);

			int testScore = testHand.tally();

			if(testScore > highestScore)
			{
				highestScore = testScore;
				returnPos = i;
			}
		}

		System.out.println(getName() + " discards a card." );

		// The pegging hand is the hand minus the chosen card, built here because the real hand
		// still holds that card when this returns.
		Hand myPeggingHand = new Hand(getHand());
		setPeggingHand(myPeggingHand);
		getPeggingHand().deleteCard(returnPos);
		return returnPos;
	}

	public int getPeggingCard(CurrentPlay cardsInPlay, Cribbage gameManager) throws NewGameException
	{
		// Pauses only when a human is playing, so that plays are paced. An interrupt, such as the
		// one requestNewGame sends, ends the game through NewGameException.
		if(gameManager.isHumanMode())
		{
			try
			{
				Thread.sleep(300);
			}
			catch(InterruptedException e)
			{
				throw new NewGameException();
			}
		}  

		return getPeggingHand().getPeggingCard(cardsInPlay);
	}
}
