import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Peg Panel draws the scoring pegs on the board for each player.
// Player scoring holes are each a JLabel.
// JLabels of 120 holes are arranged vertically inside a JPanel using BoxLayout

public class PeggingPanel extends JPanel
{
	// *********************************************
	// Instance variables.

	private ImageIcon emptyPeg, filledPeg;
	/**
	 * Holes run top to bottom, so index 119 is hole 1 and hole n is at index 120 - n.
	 */
	private JLabel[] pegHoles;
	private BoardPanel board;
	private int pegLoc1, pegLoc2;
	private int color;

	// constructor
	// color selects the peg images; board is notified when
	// this player's peg passes the last hole.
	public PeggingPanel(int color, BoardPanel board)
	{	
		this.color = color;
		this.board = board;
		emptyPeg =
			new ImageIcon("./images/pegEmpty" +
				color + ".gif");
		filledPeg =
			new ImageIcon("./images/peg" +
				color + ".gif");

		// 0 means that peg has not been placed yet.
		pegLoc1 = pegLoc2 = 0;
		pegHoles = new JLabel[120];

		BoxLayout columnLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
		setLayout(columnLayout);

		// create an array of JLabels, each with an image that's a hole in peg board

		for(int i=0; i<pegHoles.length; i++)
		{
			pegHoles[i] = new JLabel(emptyPeg);
		}

		// fill JPanel with JLabels in vertical order. 
		for(int i=0; i<pegHoles.length; i++)
			add(pegHoles[i]);
		setVisible(true);
	}

	// ************************************************
	// Places a peg on the pegging board.
	//
	// The first score places one peg at pegLoc1, the
	// second places another peg at pegLoc2. After that,
	// each score moves the trailing peg ahead of the
	// leading one by the points scored. Holes are counted
	// from the bottom of the column (index 119 is hole 1).

	public void addScore(int score)
	{
		// A score of zero or less changes nothing.
		if(score > 0)
		{
			// If pegLoc1 has zero value, then it is the player's
			// first peg put down on the board.

			if(pegLoc1 == 0)
			{
				// A first score of 5 fills index 115, which is hole 5.
				pegHoles[120 - score]
					.setIcon(filledPeg);
				pegLoc1 = score;
			}

			// Otherwise, the second peg is placed ahead of the
			// first by the points scored.

			else if(pegLoc2 == 0)
			{
				// With pegLoc1 at 5, a score of 3 puts this peg at 8, which is index 112.
				pegLoc2 = score + pegLoc1;
				pegHoles[120 - pegLoc2]
					.setIcon(filledPeg);
			}

			// Now for the tricky stuff. After both pegs are
			// down, every time addScore is called, the back peg
			// (here pegLoc1) is removed and moved ahead of the
			// leading peg by the points scored.

			else if(pegLoc2 > pegLoc1)
			{
				pegHoles[120 - pegLoc1]
					.setIcon(emptyPeg);
				pegLoc1 = score + pegLoc2;
				
				// A location past 120 has no hole, so it is not drawn and the board is told this
				// colour won. Exactly 120 fills index 0, the top hole.
				if(pegLoc1 > 120 )
					board.setWinPeg(color);
				else
					pegHoles[120 - pegLoc1]
						.setIcon(filledPeg);
			}		

			// The other case is where pegLoc1 (the leading peg) is
			// larger than pegLoc2. In other words, peg1 must be ahead
			// of peg2. Repeat the above process, but with values
			// inverted.

			else if(pegLoc1 > pegLoc2)
			{
				pegHoles[120 - pegLoc2]
					.setIcon(emptyPeg);
				pegLoc2 = score + pegLoc1;
			
				if(pegLoc2 > 120 )
					board.setWinPeg(color);
				else 
					pegHoles[120 - pegLoc2]
						.setIcon(filledPeg);
			}
		}
	}

} // end PeggingPanel class
