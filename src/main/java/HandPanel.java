import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Display for one player's hand. Subclasses decide how putCard draws a card.
 */
public abstract class HandPanel extends JPanel {
	JLabel[] cards = new JLabel[Hand.maxCards]; // array that stores the cards
												// in the hand with their GUI
												// representation

	JPanel handFrame; // container holding cards

	JPanel infoFrame; // container for the player's info

	JLabel scoreArea; // the text area where player's score is displayed

	JLabel noticeArea; // the text area where notices to the player are displayed

	int numCards; // how many cards are in the hand

	int score; // player's score

	public HandPanel(String name) {
		setBorder(BorderFactory.createTitledBorder(name));

		handFrame = new JPanel();

		infoFrame = new JPanel();
		scoreArea = new JLabel("Score: 0");
		noticeArea = new JLabel();

		numCards = 0;
		score = 0;
	}
	
	public abstract void putCard(Card aCard);
	
	/**
	 * Removes the label from the frame first, then closes the gap, to mirror Hand.deleteCard.
	 */
	public void deleteCard(int cardPos) {		
		handFrame.remove(cards[cardPos]);
		for (int i = cardPos; i < numCards - 1; i++)
			cards[i] = cards[i + 1];
		cards[numCards - 1] = null;
		numCards--;
	}
	
	public void notify(String notice) {
		noticeArea.setText(notice);
	}
	
	public void addScore(int score) {
		this.score += score;
		scoreArea.setText("Score: " + this.score);
	}
	
	/**
	 * Appends the shown cards after any cards already displayed. Combined with existing cards,
	 * more than maxCards overruns the array.
	 */
	public void show(Hand showHand) {
		for (int i = 0; i < showHand.numCards(); i++) {
			ImageIcon cardImage = CardGraphics.getCardGraphic(showHand.getCard(i));
			cards[numCards] = new JLabel(cardImage);
			cards[numCards].setBorder(LineBorder.createBlackLineBorder());
			handFrame.add(cards[numCards]);
			numCards++;
		}

	}
	
	public void clearHand() {
		// The labels stay in the cards array until later putCard or show calls overwrite them.
		numCards = 0;
		noticeArea.setText("");
		handFrame.removeAll();
	}

	public void disableCards() {
	}

	public void enableCards() {
	}
}
