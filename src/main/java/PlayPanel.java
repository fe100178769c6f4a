import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Shows the cards of the current pegging play and the running total.
 */
public class PlayPanel extends JPanel
{
	// *******************************************************
	// The PlayPanel class maintains data members pertaining to
	// the current play. cards[12] stores graphics images of
	// each card, while scoreCount sets or adds text to the
	// PlayPanel regarding the current total of play.

	JLabel[] cards;
	JLabel scoreCount;
	JPanel cardPanel;
	int playTotal, numCards;


	// ***********************************************************
	// The constructor initializes all our data members. Note that
	// the FlowLayouts are aligned to the left with five pixels
	// between components. The cardPanel container holds the card
	// images, and the scoreCount label is placed after it.

	public PlayPanel()
	{
		// Holds at most 12 cards per play until clearPlay() is called.
		cards = new JLabel[12];
		scoreCount = new JLabel();
		cardPanel = new JPanel();
		playTotal = 0;
		numCards = 0;

		FlowLayout mainLayout =
			new FlowLayout(FlowLayout.LEFT, 5, 0);

		this.setLayout(mainLayout);

		FlowLayout cardLayout =
			new FlowLayout(FlowLayout.LEFT, 5, 0);

		cardPanel.setLayout(cardLayout);
		// FlowLayout ignores the BorderLayout constraints, so only the add order places the card
		// panel before the label.
		add(cardPanel, BorderLayout.CENTER);
		add(scoreCount, BorderLayout.SOUTH);
	}


	// **********************************************************
	// This method is called when another Card object is added to
	// the PlayPanel. It will create a new image icon, and will add
	// it to the cardPanel container, along with a black line
	// border. Command validate() and repaint() are called in order
	// to refresh the component tree once the card has been placed.

	/** 
	 * add new card, update playTotal and scoreCount
	 * @param playedCard - Card that was played.
	 */
	public void putCard(Card playedCard)
	{
		ImageIcon cardImage =
			CardGraphics.getCardGraphic(playedCard);
		cards[numCards] =
			new JLabel(cardImage);
		cards[numCards].setBorder(
			LineBorder.createBlackLineBorder() );
		cardPanel.add(cards[numCards]);
		numCards++;

		// Ranks 11 and up add 10; a king adds 10 and a 7 adds 7.
		if(playedCard.getRank() < 11)
			playTotal += playedCard.getRank();
		else playTotal += 10;

		scoreCount.setText(
			"Current play total: " + playTotal);

		// Cards are added after the panel is shown, so layout must be redone for them to appear.
		validate();
		repaint();
	}


	// ********************************************************
	// Clears the cards of the PlayPanel graphics and resets the
	// play total.

	public void clearPlay()
	{
		numCards = 0;
		playTotal = 0;
		// A fresh array is used, and the old labels are dropped from the panel on the next line.
		cards = new JLabel[12];
		cardPanel.removeAll();
		scoreCount.setText("");
	}


	// ********************************************************
	// Can be used to display status and prompt text in the area
	// normally designated to displaying the current play total.

	public void setPlayText(String text)
	{
		scoreCount.setText(text);
	}


} // end PlayPanel class
