import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The scoring rules and the computer's choices that the games rest on: Hand.tally for the show,
 * CurrentPlay for pegging, AIPlayer's discard and Hand.getPeggingCard.
 */
public class ScoringTest {
	private static Card card(int rank, int suit) {
		return new Card(suit, rank);
	}

	// A hand of the given cards; for the show the fifth is the cut card.
	private static Hand hand(Card... cards) {
		Hand hand = new Hand();
		for (Card card : cards)
			hand.putCard(card);
		return hand;
	}

	// Plays the cards in turn and returns what each one pegged.
	private static int[] play(CurrentPlay play, int... ranks) {
		int[] pegged = new int[ranks.length];
		for (int i = 0; i < ranks.length; i++)
			pegged[i] = play.playCard(card(ranks[i], i % 4));
		return pegged;
	}

	@Test
	public void showCountsFifteensPairsAndRuns() {
		// Fifteens: 5 with each of three tens (6), and 5 + 10 with J and Q as ten each.
		assertEquals(6 + 3,
				hand(card(5, Card.CLUB), card(10, Card.HEART), card(Card.JACK, Card.SPADE),
						card(Card.QUEEN, Card.DIAMOND), card(2, Card.CLUB)).tally());
		// Pairs: three of a kind is three pairs, 6; no fifteen among 7, 7, 7, 9, K.
		assertEquals(6, hand(card(7, Card.CLUB), card(7, Card.HEART), card(7, Card.SPADE),
				card(9, Card.DIAMOND), card(Card.KING, Card.CLUB)).tally());
		// A run of five scores 5 and its one fifteen (A+2+3+4+5) 2.
		assertEquals(7, hand(card(Card.ACE, Card.CLUB), card(2, Card.HEART), card(3, Card.SPADE),
				card(4, Card.DIAMOND), card(5, Card.CLUB)).tally());
		// A double run: two runs of three, the pair of 8s and 7+8 twice for fifteen.
		assertEquals(6 + 2 + 4, hand(card(7, Card.CLUB), card(8, Card.HEART), card(8, Card.SPADE),
				card(9, Card.DIAMOND), card(Card.KING, Card.CLUB)).tally());
		// A double-double run: four runs of three, two pairs and 3+3+4+5 twice for fifteen.
		assertEquals(12 + 4 + 4, hand(card(3, Card.CLUB), card(3, Card.HEART), card(4, Card.SPADE),
				card(4, Card.DIAMOND), card(5, Card.CLUB)).tally());
		// Face cards run in order: J, Q, K, with no fifteen, and nothing for a broken sequence.
		assertEquals(3, hand(card(Card.JACK, Card.CLUB), card(Card.QUEEN, Card.HEART),
				card(Card.KING, Card.SPADE), card(2, Card.DIAMOND), card(4, Card.HEART)).tally());
		assertEquals(0, hand(card(Card.KING, Card.CLUB), card(Card.ACE, Card.HEART),
				card(2, Card.SPADE), card(8, Card.DIAMOND), card(10, Card.CLUB)).tally());
	}

	@Test
	public void showCountsFlushAndHisNobs() {
		// Four of the hand in one suit: 4, and 5 when the cut card matches; the cut alone is no flush.
		Card[] clubs = { card(2, Card.CLUB), card(4, Card.CLUB), card(6, Card.CLUB), card(Card.KING, Card.CLUB) };
		assertEquals(4, hand(clubs[0], clubs[1], clubs[2], clubs[3], card(8, Card.HEART)).tally());
		assertEquals(5, hand(clubs[0], clubs[1], clubs[2], clubs[3], card(8, Card.CLUB)).tally());
		assertEquals(0, hand(clubs[0], clubs[1], clubs[2], card(8, Card.HEART), card(Card.KING, Card.CLUB)).tally());
		// His nobs: the jack of the cut card's suit in the hand scores 1; the cut jack itself does not.
		assertEquals(1, hand(card(Card.JACK, Card.SPADE), card(2, Card.HEART), card(4, Card.CLUB),
				card(6, Card.DIAMOND), card(8, Card.SPADE)).tally());
		assertEquals(0, hand(card(Card.JACK, Card.HEART), card(2, Card.HEART), card(4, Card.CLUB),
				card(6, Card.DIAMOND), card(8, Card.SPADE)).tally());
		assertEquals(0, hand(card(8, Card.SPADE), card(2, Card.HEART), card(4, Card.CLUB),
				card(6, Card.DIAMOND), card(Card.JACK, Card.SPADE)).tally());
	}

	@Test
	public void playPegsFifteenAndThirtyOneByFaceValue() {
		CurrentPlay play = new CurrentPlay();
		// K counts 10, so 10 + 5 is fifteen; then 9 + 7 makes 31.
		assertEquals("[0, 2, 0, 2]", java.util.Arrays.toString(play(play, Card.KING, 5, 9, 7)));
		assertEquals(31, play.getTotal());
	}

	@Test
	public void playPegsPairsRoyalAndDoublePairsRoyal() {
		assertEquals("[0, 2, 6, 12]", java.util.Arrays.toString(play(new CurrentPlay(), 7, 7, 7, 7)));
		// Only cards of the same rank in a row pair: a card between breaks it.
		assertEquals("[0, 0, 0]", java.util.Arrays.toString(play(new CurrentPlay(), 4, 6, 4)));
	}

	@Test
	public void playPegsRunsInAnyOrderUntilBroken() {
		// A, 4, 2, 3 is a run of four on the 3; the next A makes 4, 2, 3, A, another run of four.
		assertEquals("[0, 0, 0, 4, 4]", java.util.Arrays.toString(play(new CurrentPlay(), 1, 4, 2, 3, 1)));
		// A pair inside breaks the run: 3, 4, 4 scores the pair only, then 4, 5 after it is no run.
		assertEquals("[0, 0, 2, 0]", java.util.Arrays.toString(play(new CurrentPlay(), 3, 4, 4, 5)));
		// 2, 3, 4 then a card that spans too far: no run on the 9.
		assertEquals("[0, 0, 3, 0]", java.util.Arrays.toString(play(new CurrentPlay(), 2, 3, 4, 9)));
	}

	@Test
	public void computerDiscardsTheCardThatLeavesTheBestHand() {
		AIPlayer player = new AIPlayer("Player 1", 1);
		int[] ranks = { 5, 5, Card.KING, 5, Card.JACK, Card.ACE };
		for (int i = 0; i < ranks.length; i++)
			player.putCard(card(ranks[i], i % 4));
		// Without the ace the other five score the most; the pegging hand is the rest.
		assertEquals(5, player.getDiscardCard(null));
		assertEquals(5, player.getPeggingHand().numCards());
		assertEquals(6, player.getHand().numCards());
	}

	@Test
	public void computerPegsTheBestCardThatFits() {
		Hand hand = hand(card(8, Card.CLUB), card(Card.QUEEN, Card.HEART), card(6, Card.SPADE));
		// Nothing in play: the first card.
		assertEquals(0, hand.getPeggingCard(new CurrentPlay()));
		// On a 9 the 6 makes fifteen.
		CurrentPlay play = new CurrentPlay();
		play(play, 9);
		assertEquals(2, hand.getPeggingCard(play));
		// At 25 only the 6 fits, and it makes 31.
		play(play, 8, 8);
		assertEquals(2, hand.getPeggingCard(play));
		// At 27 none fits.
		play = new CurrentPlay();
		play(play, Card.KING, Card.KING, 7);
		assertEquals(-1, hand.getPeggingCard(play));
		assertEquals(-1, new Hand().getPeggingCard(play));
	}
}
