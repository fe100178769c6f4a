import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

//The Deck class holds the 52 cards that the game is played with
public class Deck
{
	private Card[] cards = new Card[52]; //all the cards of the deck
	private int numCards; //how many cards are left to deal, from the top at numCards-1
	private Random random = new Random(); //mixes the deck and picks the cut

	//Constructor builds one card of each suit and rank
	public Deck()
	{
		for(int suit = Card.CLUB; suit <= Card.DIAMOND; suit++)
			for(int rank = Card.ACE; rank <= Card.KING; rank++)
				cards[numCards++] = new Card(suit, rank);
	}

	//Puts all 52 cards back and mixes them
	public void shuffle()
	{
		numCards = cards.length;
		// The list is backed by the array, so shuffling it mixes the array itself.
		Collections.shuffle(Arrays.asList(cards), random);
	}

	//Deals the top card, which then leaves the deck
	public Card getCard()
	{
		return cards[--numCards];
	}

	//Turns up one card at a random place among those left after the deal
	public Card cut()
	{
		return cards[random.nextInt(numCards)];
	}
};
