/*
 * Shows an AI player's hand face down, with a row of card-back labels above a spacer and a
 * right-aligned row of notice and score text. putCard and deleteCard keep the cards array,
 * numCards and the labels in handFrame in step, closing any gap after a removal so cards stay
 * packed from position 0.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class AIHandPanel extends HandPanel
{
	public AIHandPanel(String name)
	{
		super(name);
		BoxLayout mainLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		FlowLayout infoLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
		FlowLayout handLayout = new FlowLayout(FlowLayout.CENTER, 5, 0);

		handFrame.setLayout(handLayout);
		infoFrame.setLayout(infoLayout);
		setLayout(mainLayout);
		setPreferredSize(new Dimension(320, 125));

		scoreArea.setBorder(BorderFactory.createEmptyBorder(4, 20, 0, 0));
		scoreArea.setFont(new Font("Helvetica", Font.PLAIN, 12));
		noticeArea.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		noticeArea.setFont(new Font("Helvetica", Font.PLAIN, 10));

		add(handFrame);
		Dimension minSize = new Dimension(0,0);
		Dimension prefSize = new Dimension(0,100);
		Dimension maxSize = new Dimension(32767,100);
		// Holds a 100-pixel preferred gap between the hand row and the info row, and may stretch
		// sideways up to 32767.
		add(new Box.Filler(minSize, prefSize, maxSize));
		infoFrame.add(noticeArea);
		infoFrame.add(scoreArea);
		add(infoFrame);
	}

	public void putCard(Card theCard)
	{
		// The card's face is never read, so every card shows the same back image and the hand
		// stays hidden.
		ImageIcon cardBack =  new ImageIcon("./images/_cardback.jpg");
		cards[numCards] = new JLabel(cardBack);
		cards[numCards].setBorder(LineBorder.createBlackLineBorder());
		handFrame.add(cards[numCards]);
		numCards++;

		validate();
		repaint();
	}

	public void deleteCard(int cardPos)
	{
		handFrame.remove(cards[cardPos]);
		// Shifts later labels left by one. For example, with numCards 5 and cardPos 1, entries
		// 2..4 move to 1..3 and slot 4 is cleared below.
		for(int i = cardPos; i < numCards - 1; i++)
			cards[i] = cards[i + 1];

		cards[numCards - 1] = null;
		numCards--;

		validate();
		repaint();
	}
}
