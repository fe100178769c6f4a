// Player is the abstract base for human and computer players. It holds
// the player's name, ID, score and the hand dealt to him. Each Player
// also maintains a peggingHand, which is a subset of the hand originally
// dealt to him, from which cards are played during pegging. The
// constructor for Player requires a String name and int playerID
// parameter in order to create a Player object.

public abstract class Player
{
	// *******************************************************
	// Data Members

	private String name;
	private int playerID;

	private Hand hand;
	/**
	 * Null until setPeggingHand is called, so getPeggingHand() returns null before the discard.
	 */
	private Hand peggingHand;

	private int score;


	// *******************************************************
	// Constructor. The call super() can be made to the Player
	// object from the subclasses: this will ensure that the
	// constructor in the parent class is called before that in
	// the subclass. Note that peggingHand is not instantiated here.

	public Player(String name, int playerID)
	{
		// Keeps its own String instance of the name.
		this.name = new String(name);
		this.playerID = playerID;
		this.hand = new Hand();
		this.score = 0;
	}


	// *******************************************************
	// Returns the name of the Player.

	public String getName()
	{
		return name;
	}


	// ********************************************************
	// Accessor to the score variable.

	public int getScore()
	{
		return score;
	}


	// ********************************************************
	// Accessor to the hand object maintained by the Player. The
	// returned hand can be modified by the caller.

	public Hand getHand()
	{
		// The same Hand object is returned, so changes by the caller affect this player.
		return hand;
	}


	// *****************************************************************************
	// Accessor for the peggingHand variable of the Player.

	public Hand getPeggingHand()
	{
		return peggingHand;
	}


	// *****************************************************
	// Returns the playerID assigned the object during the
	// constructor.

	public int getPlayerID()
	{
		return playerID;
	}


	// *****************************************************************************
	// Changes the score value for the Player to int param after play has commenced.

	public void setScore(int newScore)
	{
		// No range check is made on the new score.
		score = newScore;
	}


	// ******************************************************
	// Awards the Player object a number of points. This is
	// overridden in each subclass.

	public abstract void addScore(int pointsScored);


	// ********************************************************
	// Adds a single Card object to the Player's hand.

	public abstract void putCard(Card aCard);


	// ********************************************************
	// Assigns the Player a peggingHand data member, after they
	// have been dealt their main hand.

	public void setPeggingHand(Hand myHand)
	{
		peggingHand = myHand;
	}


	// **************************************************************
	// Asks the Player object to tally his hand. The score is increased
	// by Hand.tally(), and a message is printed once the score is
	// past 120.

	public void tallyHand()
	{
		score += hand.tally();
		// The message prints only once the total passes 120. tally() is called again for the
		// message, so it is computed twice.
		if(score > 120)
		{
			System.out.println(getName() + " pegs " +
				hand.tally() + " points for the show. Totaling " + score + " points.");
		}
	}


	// *******************************************************************
	// First in the logical order of gameplay during the pegging round.
	// The player must discard a Card object (int value index) to the crib
	// before flip card and the pegging can occur.

	public abstract int getDiscardCard(Cribbage gameManager) throws NewGameException;


	// ************************************************************
	// Asks the player to return a peg Card index, based on the cards
	// in the hand, and what cards have been played before this point.
	//
	// The CurrentPlay object provides information on the play total.
	// Returns -1 when no card can be played.

	public abstract int getPeggingCard(
			CurrentPlay cardsInPlay,
			Cribbage gameManager) throws NewGameException;


	// ****************************************************************
	// Sends a display message to the console, using display()
	// method on the hand.

	public void display()
	{
		hand.display();
	}

}
