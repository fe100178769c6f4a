/**
 * This class is for the cards currently played into the center of the table, or
 * "pegged" as they say in cribbage fashion. A card is added when it is played,
 * and the total is updated. One can use this class to score the play.
 * 
 */
public class CurrentPlay {
	/**
	 * A fixed capacity. Playing more than 20 cards without a reset throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final int maxCards = 20; // how many cards the play can hold

	private Card[] currentPlay = new Card[maxCards]; // array that stores cards
												// in play

	private int numCards = 0; // how many cards are in the play

	private int total = 0; // the total cribbage value of the cards in play

	public CurrentPlay() {
	} // creates an empty play

	/**
	 * The copy replays each card through playCard, so the total is rebuilt rather than copied.
	 */
	public CurrentPlay(CurrentPlay myPlay) {
		for (int i = 0; i < myPlay.numCards(); i++)
			playCard(myPlay.getCard(i));
	}

	public Card getCard(int pos) {
		return currentPlay[pos];
	}

	public int getTotal() {
		return total;
	}

	public int numCards() {
		return numCards;
	}

	public int playCard(Card aCard) {
		// A very simple function where we add one card at a time and keep track
		// of current point count.
		currentPlay[numCards++] = aCard;

		// this handles situations where a card is worth more than 10 points,
		// e.g., who wants to make a "jack" into "11" when scoring the play?
		int cardWorth = aCard.getRank();
		// Face cards count as 10 toward the running total. For example, J then 5 gives 15.
		if (cardWorth > 10)
			cardWorth = 10;

		total += cardWorth;
		int pointsScored = pointsScored();

		return pointsScored;
	}

	/**
	 * Scores the most recently played card against the cards before it. Assumes at least one card
	 * is in play.
	 */
	public int pointsScored() {
		int pointsScored = 0; // points from play
		
		// detect for fifteen, thirty one, and pairs
		// if adding card equals 15 or 31, provide extra points

		// this checks for pairs, triples and quadruples in one fell swoop!!
		int seqCards = 1, compCards = numCards;
		Card baseCard = getCard(numCards - 1);

		// Walks back from the newest card while the ranks match. The k-th match adds 2 for each of
		// the k pairs it makes with the cards after it, so a pair scores 2, a triple 6 and a
		// quadruple 12 on the last card.
		for (int j = numCards - 2; j >= 0; j--) {
			Card compCard = getCard(j);
			if (baseCard.getRank() == compCard.getRank())
				pointsScored += 2 * (numCards - 1 - j);
			else
				break;
		}

		// now let us check for 15 and 31
		if (total == 15)
			pointsScored += 2;
		if (total == 31)
			pointsScored += 2;

		// now let us deal with the straighties :)
		compCards = numCards;

		// this code looks for sequences in the current card play (max
		// length=number of moves in current play)
		// which is reset when any pair is found
		for (int i = 0; i < numCards; i++)
			for (int j = i + 1; j < numCards; j++) {
				// A pair, or a rank gap at least as wide as the window, breaks any run. compCards
				// then shrinks the window to the cards after position i.
				if (Math.abs(currentPlay[i].getRank()
						- currentPlay[j].getRank()) >= compCards
						| currentPlay[i].getRank() - currentPlay[j].getRank() == 0) {
					compCards = numCards - i - 1; // compCards will be numCards
													// - i - 1
					seqCards = 1;
					break;
				}
				// seqCards grows only when card i passes against every later card. A run of 3 or
				// more scores its length.
				if (j == numCards - 1)
					seqCards++;
			}

		// if sequence found, add to points
		if (seqCards > 2)
			pointsScored += seqCards;
		
		return pointsScored;
	}

	public static void main(String[] args) {
		
		CurrentPlay myPlay = new CurrentPlay();

		Card card1 = new Card(Card.HEART, Card.ACE); // an ace of hearts
		Card card2 = new Card(Card.SPADE, 4); // a four of spades
		Card card3 = new Card(Card.DIAMOND, 2); // a deuce of diamonds
		Card card4 = new Card(Card.DIAMOND, 3); // a three of diamonds
		Card card5 = new Card(Card.HEART, Card.ACE); // an ace of hearts
		
		int score;
		
		System.out.print("Played " + card1.display()); 
		System.out.print("\n");
		score = myPlay.playCard(card1);
		System.out.println("The current play totals " + score + " points.");

		System.out.print("Played " + card2.display());
		System.out.print("\n");
		score = myPlay.playCard(card2);
		System.out.println("The current play totals " + score + " points.");
		
		System.out.print("Played " + card3.display());
		System.out.print("\n");
		score = myPlay.playCard(card3);
		System.out.println("The current play totals " + score + " points.");
		
		System.out.print("Played " + card4.display());
		System.out.print("\n");
		score = myPlay.playCard(card4);
		System.out.println("The current play totals " + score + " points.");
		
		System.out.print("Played " + card5.display());
		System.out.print("\n");
		score = myPlay.playCard(card5);
		System.out.println("The current play totals " + score + " points.");	
		
	}

}
