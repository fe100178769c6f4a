import javax.swing.ImageIcon;

//CardGraphics is a utility class that is responsible for retrieving a Card's graphic from disk in their ImageIcon object
public class CardGraphics
{
	//Looks up the Card graphic based on the Card's rank and suit
	//Returns the Card's graphic in an ImageIcon object
	public static ImageIcon getCardGraphic(Card lookupCard)
	{
		// The file name is a rank code plus a suit letter. For example, 10 of Diamonds gives
		// "./images/10D.jpg" and Ace of Spades gives "./images/AS.jpg". The relative path resolves
		// against the working directory.
		String imagePath = "./images/";
		
	    switch(lookupCard.getRank())
        {
            case Card.JACK: imagePath += "J";
                    		break;
            case Card.QUEEN: imagePath += "Q";
                    		break;
            case Card.KING: imagePath += "K";
                    		break;
            case Card.ACE: imagePath += "A";
                    		break;
            default:	    imagePath += lookupCard.getRank();
        }
        
        switch(lookupCard.getSuit())
        {
        	case Card.CLUB: imagePath += "C";
        					break;
           	case Card.HEART: imagePath += "H";
            				break;
            case Card.SPADE: imagePath += "S";
                    		break;
           	case Card.DIAMOND: imagePath += "D";
                        	   break;
	    }
	    
	    imagePath += ".jpg";
    	ImageIcon cardImage = new ImageIcon(imagePath);
	    return cardImage; 
	}
};
