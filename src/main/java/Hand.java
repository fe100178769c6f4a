/**
 * This class is for the hand of "usual" cribbage. It keeps track of the number
 * of cards, and can tally the score for a given hand during the "show".
 * 
 */
public class Hand {
	/**
	 * Six slots, enough for a dealt hand before discarding to the crib.
	 */
	static final int maxCards = 6; // how large the hand can grow

	private Card[] hand = new Card[maxCards]; // array that stores hand

	private int numCards = 0; // how many cards are in the hand

	Hand() {
	} // a subroutine so that we can create hands in the "usual" way

	public Hand(Hand aHand) {
		for (int i = 0; i < aHand.numCards(); i++)
			putCard(aHand.getCard(i));
	}

	public Card getCard(int pos) {
		return hand[pos];
	}

	public int numCards() {
		return numCards;
	}

	public void putCard(Card aCard) {
		hand[numCards++] = aCard;
	}

	/**
	 * Shifts later cards left so that positions 0 to numCards-1 stay contiguous.
	 */
	public void deleteCard(int pos) {
		for (int i = pos; i < numCards - 1; i++)
			hand[i] = hand[i + 1];
		hand[numCards - 1] = null;
		numCards--;
	}

	// this is the scoring function for cribbage hands
	public int tally() {
		int flushCards = 0;
		int total = 0; // total points from hand array
		
		// Indexed by rank. Ranks up to 13 are read as ranks[i+1], so the array needs at least 15
		// slots.
		int[] ranks = new int[15];

		// detect for jacks and pairs
		// if jack matches the cut card by suit, provide extra point
		for (int i = 0; i < numCards; i++) {
			Card baseCard = getCard(i);
			
			// checks for cut card and jack in hand with same suits
			if (numCards==5 && i != 4 && baseCard.getRank() == Card.JACK && baseCard.getSuit() == getCard(4).getSuit())
				total += 1;
			
			for (int j = i + 1; j < numCards; j++) {
				Card compCard = getCard(j);
				 
				if (baseCard.getRank() == compCard.getRank())
					total += 2;
			}
		}
		
		// now let us check for 15
		// build a binary string and be done with it!
		for (int i = 0; i < (int) Math.pow(2,numCards); i++) {
			String testBinary;
			testBinary = Integer.toBinaryString(i);

			// fill in the front end with 0's
			int testBinaryLength = testBinary.length();
			for (int zeroAdder = 0; zeroAdder < numCards - testBinaryLength; zeroAdder++)
				testBinary = '0' + testBinary;

			int cardsTotal = 0;
			for (int cardPos = 0; cardPos < numCards; cardPos++) {
				if (testBinary.charAt(cardPos) == '1') {
					// remove extra points for face cards
					if (hand[cardPos].getRank() > 10)
						cardsTotal += 10;
					else
						cardsTotal += hand[cardPos].getRank();
				}
			}

			if (cardsTotal == 15)
				total += 2;
		}

		// check for flush
		int theSuit = getCard(0).getSuit();
		// Counts matching suits among the first numCards-1 cards, which is the hand without the
		// cut card.
		for (int i = 0; i < numCards-1; i++) {
			Card currentCard = getCard(i);
			if (theSuit == currentCard.getSuit())
				flushCards++;
		}
					
		if (flushCards==4) total+=4;
		// With 4 matching cards, a cut card of the same suit raises the flush from 4 to 5.
		if (flushCards==4 && theSuit==getCard(4).getSuit()) total+=1;

		// consecutive cards
		for (int i = 0; i < ranks.length; i++) {
			ranks[i] = 0;
		}
		for (int i = 0; i < numCards; i++) {
			Card currentCard = getCard(i);
			ranks[currentCard.getRank()]++;
		}
		int seqCards = 0;
		boolean prevCardSeq = false;
		boolean dualRun = true;
		int[] copies = ranks.clone();
		// Each pass removes one duplicate from a rank that is part of a run and rescans. The lower
		// ranks of that run get their copies back, so a run is counted once for each way of
		// choosing its cards: twice for a double run, four times for a double-double run.
		while (dualRun) {
			dualRun = false;
			for (int i = 0; i < ranks.length; i++) {
				if (ranks[i] > 0) {
					if (!prevCardSeq)
						seqCards = 0;
					
					if ((prevCardSeq|(ranks[i+1]>0))&&ranks[i]>1&&!dualRun) {
						dualRun = true;
						ranks[i]--;
						for (int j = i - 1; ranks[j] > 0; j--)
							ranks[j] = copies[j];
					}
					
					seqCards++;
					prevCardSeq = true;
					
					// A run adds 3 at its third card and 1 more for each further card, so a run of
					// 5 totals 5.
					if (seqCards == 3) {
						total+=3;
					} else if (seqCards == 4) {
						total+=1;
					} 
					else if (seqCards == 5) {
						total+=1;
					}
					 
				} else
					prevCardSeq = false;
			}
		}
		
		return total;
	}

	/**
	 * Strategy for playing during pegging phase of game. Returns position of
	 * best card to play.
	 */
	public int getPeggingCard(CurrentPlay cardsInPlay) {
		// Returns the index of the card with the highest play score that keeps the total at 31 or
		// less. Returns 0 when nothing is in play, and -1 when no card fits.
		int numPlayCards = cardsInPlay.numCards();

		if (numCards > 0) {
			// We have cards to play, so if there are no cards in play, play the
			// first card
			if (numPlayCards == 0)
				return 0;

			// If there are cards in play, see which one scores us the most
			// points
			int returnPos = 0;
			int highestScore = -1;

			for (int i = 0; i < numCards; i++) {
				// Face cards count as 10 when totaling play.
				int cardRank = hand[i].getRank();
				if (cardRank > 10)
					cardRank = 10;

				// Here we see what the play score would be with this card added
				// on
				CurrentPlay testPlay = new CurrentPlay(cardsInPlay);

				if (testPlay.getTotal() + cardRank <= 31) {
					int testScore = testPlay.playCard(hand[i]);
					// We found a card that scores better. Now count it as the
					// best card to play...
					if (testScore > highestScore) {
						highestScore = testScore;
						returnPos = i;
					}

				}

			}

			if (highestScore > -1)
				return returnPos;
		}

		// Nothing to play
		return -1;
	}

	public void display() {
		for (int i = 0; i < numCards; i++)
			System.out.println(hand[i].display());
	}
	
	public static void main(String[] args) {
		Hand myHand = new Hand();

		Card card1 = new Card(Card.DIAMOND, 2); // a two of diamonds
		Card card2 = new Card(Card.CLUB, Card.JACK); // a jack of clubs
		Card card3 = new Card(Card.SPADE, 3); // a three of spades
		Card card4 = new Card(Card.CLUB, 3); // a three of clubs
		Card card5 = new Card(Card.CLUB, 8); // an eight of clubs

		myHand.putCard(card1);
		myHand.putCard(card2);
		myHand.putCard(card3);
		myHand.putCard(card4);
		myHand.putCard(card5);

		System.out.println( "The Player has the hand:" );
		myHand.display();

		int score = myHand.tally();
		System.out.println("The Player scored " + score + " points.");

	}
}
