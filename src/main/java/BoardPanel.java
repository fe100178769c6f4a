/*
 * Draws the cribbage board as four image labels around a row of three PeggingPanel columns, one
 * for each player ID from 0 to 2, with a label naming the columns underneath. addScore passes
 * points to the column that matches a player ID, and setWinPeg swaps the top image for one chosen
 * by player ID. The column names come from players[0] and are read only once, at construction.
 */
import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

//BoardPanel.java
public class BoardPanel extends JPanel
{
	private JPanel boardCenter; //the center panel
	private JLabel boardLeft; //the board's left side
	private JLabel boardRight; //the board's right side
	private JLabel boardTop; //the board's top with the winners peg		
	private JLabel boardBottom; //the board's bottom
	private JLabel namesLabel;
	private JPanel mainPanel; //has a border layout
	private PeggingPanel peggingColumns[]; //the user's pegs
	private Player players[];
	private Cribbage gameManager; 
	
	private ImageIcon boardTopIcon = new ImageIcon("./images/boardTop.gif");
	private ImageIcon boardSideIcon = new ImageIcon("./images/boardSide.gif");
	private ImageIcon boardBottomIcon = new ImageIcon("./images/boardBottom.gif");
	
	public BoardPanel(Cribbage gameManager)
	{
		players = gameManager.getPlayers(); 
		this.gameManager = gameManager;
		mainPanel = new JPanel();
        boardCenter = new JPanel();
       	boardRight = new JLabel(boardSideIcon);
		boardLeft = new JLabel(boardSideIcon);
	    boardTop = new JLabel(boardTopIcon);
	    boardBottom = new JLabel(boardBottomIcon);
	    // Exactly three columns are made whatever the player count, so any ID given to addScore
	    // must be 0, 1 or 2.
	    peggingColumns = new PeggingPanel[3];
	    namesLabel = new JLabel();
	    
	    
	    setLayout( new BorderLayout());
		mainPanel.setLayout( new BorderLayout());
		boardCenter.setLayout(new BoxLayout(boardCenter, BoxLayout.X_AXIS));
	 	
	    for(int i = 0; i < 3; ++i)
	    {	
	    	peggingColumns[i] =  new PeggingPanel(i,this);
	        boardCenter.add(peggingColumns[i]);
	    }

	    mainPanel.add(boardTop, BorderLayout.NORTH);	
		mainPanel.add(boardBottom, BorderLayout.SOUTH);
	   	mainPanel.add(boardLeft, BorderLayout.WEST);
	    mainPanel.add(boardRight, BorderLayout.EAST);				
	    mainPanel.add(boardCenter, BorderLayout.CENTER);
	    add(mainPanel,BorderLayout.CENTER); 
	    
	    String humanName = players[0].getName();
	    // If the first player has a name other than the default or an empty one, its first letter
	    // replaces the "0" label. For example, "Sam" gives " S 1 2", while "Player 0" or "" keeps
	    // " 0 1 2".
	    if ( !humanName.equals("Player 0") & !humanName.equals(""))
	    {
	    	humanName = humanName.substring(0,1);
	     	namesLabel.setText(" "+humanName+" "+1+" "+2);
	     	namesLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
	    }
	    else
	    {
	    	namesLabel.setText(" 0 1 2");
		    namesLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
	   	}
	    add(namesLabel,BorderLayout.SOUTH);
    }

    public void addScore(int playerID, int points)
	{
		peggingColumns[playerID].addScore(points);
	}			

    public void setWinPeg(int playerID)
    {
    	// The image path is built from the player ID, so ID 2 loads boardTop2.gif. The field is
    	// also replaced, so later reads see the new icon.
    	boardTopIcon = new ImageIcon("./images/boardTop" + playerID + ".gif");
    	boardTop.setIcon(boardTopIcon);
    }
};
