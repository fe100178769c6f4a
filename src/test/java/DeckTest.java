import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The deck that Cribbage shuffles, deals from and cuts every hand.
 */
public class DeckTest {
	// A card's suit and rank as one number, so that equal cards compare equal.
	private static int code(Card card) {
		return card.getSuit() * 100 + card.getRank();
	}

	private static Set<Integer> dealAll(Deck deck) {
		Set<Integer> dealt = new HashSet<Integer>();
		for (int i = 0; i < 52; i++)
			dealt.add(code(deck.getCard()));
		return dealt;
	}

	@Test
	public void shuffleAfterDealingRestoresAllFiftyTwoCards() {
		Deck deck = new Deck();
		deck.shuffle();
		Set<Integer> dealt = dealAll(deck);
		assertEquals(52, dealt.size());
		for (int suit = Card.CLUB; suit <= Card.DIAMOND; suit++)
			for (int rank = Card.ACE; rank <= Card.KING; rank++)
				assertTrue(dealt.contains(suit * 100 + rank));

		// Every hand after the first starts from a full deck, though no card was handed back.
		deck.shuffle();
		assertEquals(dealt, dealAll(deck));
	}

	@Test
	public void cutTurnsUpACardNotYetDealt() {
		Deck deck = new Deck();
		for (int hand = 0; hand < 20; hand++) {
			deck.shuffle();
			Set<Integer> dealt = new HashSet<Integer>();
			for (int i = 0; i < 13; i++)
				dealt.add(code(deck.getCard()));
			assertTrue(!dealt.contains(code(deck.cut())));
		}
	}
}
