import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

/**
 * Panel showing the human player's hand. Each card label gets this panel as its mouse listener,
 * and a click is reported to gameManager as the card's index.
 */
public class HumanHandPanel extends HandPanel implements MouseListener
{
	// *************************************************************
	// Instance variables.
	//
	// gameManager maintains a handle to the calling Cribbage object.
	// cards[], numCards instance variables are inherited from parent.

	Cribbage gameManager;


	// *************************************************************
	// Initialize our instance variables, and set up layout managers,
	// labels for our sub-panels.

	public HumanHandPanel(String name, Cribbage gameManager)
	{
		super(name);
		this.gameManager = gameManager;

		// Layout managers for cards, message area.

		BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		FlowLayout infoLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
		FlowLayout handLayout = new FlowLayout(FlowLayout.CENTER, 5, 0);

		handFrame.setLayout(handLayout);
		infoFrame.setLayout(infoLayout);

		setLayout(mainLayout);
		setPreferredSize(new Dimension(380,125));

		// Finally, set-up the two text labels we're going to display.
		// Add a border to the scoreArea so things don't abut.

		scoreArea.setBorder(
			BorderFactory.createEmptyBorder(4, 20, 0, 0));
		scoreArea.setFont(new Font("Helvetica", Font.PLAIN, 12));

		noticeArea.setBorder(
			BorderFactory.createEmptyBorder(5, 0, 0, 0));
		noticeArea.setFont(new Font("Helvetica", Font.PLAIN, 10));

		// Finally, render the components on screen.

		infoFrame.add(noticeArea);
		infoFrame.add(scoreArea);
		add(infoFrame);
		add(handFrame);

	}


	// *****************************************************
	// Accepts a Card as an argument and adds it to our hand
	// graphically, and places a mouse listener on it.

	public void putCard(Card playedCard)
	{
		ImageIcon cardImage =
			CardGraphics.getCardGraphic(playedCard);
		// numCards is the next free slot in the inherited cards array, so that array's length caps
		// how many cards can be put before the hand is reset.
		cards[numCards] =
			new JLabel(cardImage);
		cards[numCards].setBorder(
			LineBorder.createBlackLineBorder() );
		// Without this listener a click on the card never reaches mouseClicked.
		cards[numCards].addMouseListener(this);
		handFrame.add(cards[numCards]);
		numCards++;
	}


	// ******************************************************
	// Temporarily disables the mouse listeners on all our
	// cards. Used when we don't want to allow the user to
	// choose a card, as when it is the computers turn to
	// play a pegging card.

	public void disableCards()
	{
		// Only the first numCards slots hold labels; later slots are not touched.
		for(int i=0; i<numCards; i++)
			cards[i].removeMouseListener(this);
	}


	// **************************************************
	// Enables the mouse listeners on all our cards again.

	public void enableCards()
	{
		// Pair each call with an earlier disableCards(). Every call adds one more registration per
		// card, and each registration delivers its own click, so gameManager would be told more
		// than once.
		for(int i=0; i<numCards; i++)
			cards[i].addMouseListener(this);
	}


	// ******************************************************
	// Mouse Listener interface methods. These are called by
	// the cards in hand once the user has clicked using the
	// mouse. To find which Card the user clicked on, we must
	// search for it by looping through our cards, and compare
	// the event source against each card label.
	//
	// Once the Card is located, the gameManager object is
	// notified of the user's selection.

	public void mouseClicked(MouseEvent e)
	{
		// The index reported is the label's position in cards[], which follows the order the cards
		// were put.
		for(int i=0; i<numCards; i++)
		{
			// JLabel does not override equals, so this matches only the very label that was
			// clicked.
			if(e.getSource().equals(cards[i]))
			{
				gameManager.finishedSelection(i);
				// Stop at the first match so only one selection is reported per click.
				break;
			}
		}
	}

	/**
	 * Required by MouseListener; only clicks matter here.
	 */
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }

} // end HumanHandPanel class
