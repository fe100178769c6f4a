//The Card class is used to represent individual cards in a deck of cards
public class Card
{
    //These suits have been defined as public constants, so all instances of class Card share them
    //This is a good thing to do when a number of different classes share the same fixed data
    
    public final static int CLUB = 0;
    public final static int HEART = 1;
    public final static int SPADE = 2;
    public final static int DIAMOND = 3;

    //These ranks have also been defined as public constants

    public final static int JACK = 11;
    public final static int QUEEN = 12;
    public final static int KING = 13;
    public final static int ACE = 1;

    private int suit; //This variable will be used with the CLUB, HEART, SPADE and DIAMOND constants to represent the suit
    private int rank; //This variable will either be a number 2-10 or 1 (ACE), 11 (JACK), 12 (QUEEN), 13(KING)
	
    //Constructor takes the suit and the rank as parameters, and assigns them – nothing exciting…
    public Card(int suit, int rank)
    {
        this.suit = suit;
        this.rank = rank;
    }

    //These functions return the private data member values
    //There are no set functions, as we should not be changing the value of a card
    public int getSuit()
    {
        return suit;
    }

    public int getRank()
    {		
        return rank;
    }

    //Provides a simple textual description of the card
    public String display()
    {
        String message = "";
		
        // Ranks 2 to 10 print as digits, and ace and face cards go through the switch. A rank
        // outside 1 to 13 adds no rank text, and a suit outside 0 to 3 adds no suit text. For
        // example, Card(HEART, QUEEN) gives "Queen of Hearts".
        if ((rank <= 10) &  (rank > 1))
            message += rank + " of ";
        else
            switch(rank)
            {
                case Card.JACK: message += "Jack of ";
                                break;
                case Card.QUEEN: message += "Queen of ";
                                 break;
                case Card.KING: message += "King of ";
                                break;
                case Card.ACE: message += "Ace of ";

                               break;
            }

        switch(suit)
        {
            case Card.CLUB: message += "Clubs";
                            break;
            case Card.HEART: message += "Hearts";
                            break;
            case Card.SPADE: message += "Spades";
                            break;
            case Card.DIAMOND: message += "Diamonds";
                               break;
        }
        return message;
    }
};
