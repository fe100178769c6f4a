/*
 * Shows a modal dialog that asks for the player count, whether a human plays against the AI, and
 * the human's name. The constructor builds the layout, registers this object as key, action and
 * item listener, and then blocks in setVisible until Okay or Cancel hides the dialog. The caller
 * then reads the choices through the getters. Okay stores the choices first, while Cancel only
 * hides the dialog, so numPlayers stays 0 and playerName stays unset.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewGameWindow extends JDialog implements 
	ActionListener, 
	KeyListener,
	ItemListener
{
	JPanel mainPanel;
	JPanel optionPanel;
	JPanel buttonPanel;
	
	JComboBox	cmbNumPlayers;
	JCheckBox 	cbGameMode; // if true, game is Human vs. AI, else AI vs. AI
	JButton 	btOkay;
	JButton 	btCancel;
	
	JLabel		lbQuestion;
	JTextField  tfPlayerName;
	JLabel 		lbName;  // label for tfPlayerName.
	
	int 		numPlayers; // numPlayers = cmbNumPlayers's numPlayers option.
	/**
	 * 1 means AI versus Human and 2 means AI only; it starts at 1 to match the checkbox, which is
	 * checked without firing an item event.
	 */
	int			gameMode = 1;
	String 		playerName;

	public NewGameWindow(CribbageWindow parent)
	{
		super(parent, "New Game?", true);
		
		mainPanel = new JPanel();
		
		BorderLayout mainLayout = new BorderLayout();
		mainPanel.setLayout(mainLayout);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		mainPanel.setPreferredSize(new Dimension(250,150));
		mainPanel.setMaximumSize(new Dimension(250,150));

		optionPanel = new JPanel();
		BoxLayout optionLayout =
			new BoxLayout(optionPanel, BoxLayout.Y_AXIS);
		optionPanel.setLayout(optionLayout);

		buttonPanel = new JPanel();
		BoxLayout buttonLayout =
			new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
		buttonPanel.setLayout(buttonLayout);

		lbQuestion = new JLabel("How many players?");
		optionPanel.add(lbQuestion);

		// Provide the user with two options: Three player, or two player.
		String  sNumPlayers[] = { "Three Player Game", "Two Player Game" };
		cmbNumPlayers = new JComboBox(sNumPlayers);
		// The same key listener goes on the dialog and on each control, so Enter or Escape works
		// whichever component has focus.
		cmbNumPlayers.addKeyListener(this);
		optionPanel.add(cmbNumPlayers);

		// Provide the user with a choice between AI-only play, or AI versus Human play.
		cbGameMode = new JCheckBox("AI versus Human");
		cbGameMode.setSelected(true);
		cbGameMode.addKeyListener(this);
		cbGameMode.addItemListener(this);
		optionPanel.add(cbGameMode);
		
		lbName = new JLabel("Player Name:");
		optionPanel.add(lbName);
		tfPlayerName = new JTextField();
		tfPlayerName.addKeyListener(this);
		optionPanel.add(tfPlayerName);
		
		buttonPanel.add(Box.createHorizontalGlue());
		
		btCancel = new JButton("Cancel");
		btCancel.addKeyListener(this);
		btCancel.addActionListener(this);

		
		btOkay = new JButton("Okay");
		btOkay.addKeyListener(this);
		btOkay.addActionListener(this);
		
		buttonPanel.add(btOkay);
		buttonPanel.add(btCancel);
		
		// BoxLayout on the Y axis lines up children by their X alignment, so giving each one 0
		// keeps them all flush left.
		tfPlayerName.setAlignmentX(0);
		cbGameMode.setAlignmentX(0);
		cmbNumPlayers.setAlignmentX(0);
		lbQuestion.setAlignmentX(0);
		lbName.setAlignmentX(0);
		
		mainPanel.add(optionPanel, BorderLayout.NORTH);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		
		pack();
		
		Dimension parentSize = parent.getSize();
		Dimension windowSize = getSize();
		// Subtracts the dialog's size from the parent's without halving and clamps at zero; for a
		// 800x600 parent and a 250x170 dialog this gives (550, 430).
		setLocation(
			Math.max(0, (parentSize.width - windowSize.width)),
			Math.max(0, (parentSize.height - windowSize.height)));
		setResizable(false);
		addKeyListener(this);
		
		addWindowListener(new WindowAdapter() {
			// Puts the cursor in the name field as soon as the window opens, so the user can type
			// without clicking first.
			public void windowOpened( WindowEvent e ){
				tfPlayerName.requestFocus();
			}
		} );
		
		// Because the dialog is modal, this call returns only after okayAction or cancelAction
		// hides it, so the listeners above are added first.
		setVisible(true);
	}
	
	public int getNumPlayers()
	{
		return numPlayers;
	}
	
	public int getGameMode()
	{
		return gameMode;
	}
	
	public String getPlayerName()
	{
		// Returns "Player 0" when the name field was left blank.
		if(playerName.equals(""))
			return "Player 0";
		else
			return playerName;
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == btOkay)
			okayAction();
		
		if(e.getSource() == btCancel)
			cancelAction();
	}
	
	public void keyPressed(KeyEvent e)
	{
		int code = e.getKeyCode();
		if(code == KeyEvent.VK_ESCAPE)
		{
			cancelAction();
		}
		else if(code == KeyEvent.VK_ENTER)
		{
			okayAction();
		}
	}
	
	public void keyReleased(KeyEvent e)
	{
	
	}
	
	public void keyTyped(KeyEvent e)
	{
	
	}
	
	public void itemStateChanged(ItemEvent e)
	{	
		// Checking the box restores human mode and shows the name field; unchecking it sets mode 2
		// and hides the name row.
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			gameMode = 1;
			tfPlayerName.setVisible(true);
			lbName.setVisible(true);
		}
		else
		{
			gameMode = 2;
			tfPlayerName.setVisible(false);
			lbName.setVisible(false);
		} 
	
	}

	private void cancelAction()
	{
		setVisible(false);
	}
	
	private void okayAction()
	{
		// Index 0 is the "Three Player Game" entry and index 1 the "Two Player Game" entry, in the
		// order of sNumPlayers.
		if(cmbNumPlayers.getSelectedIndex() == 0)
			numPlayers = 3;
		else if(cmbNumPlayers.getSelectedIndex() == 1)
			numPlayers = 2;
		
		playerName = tfPlayerName.getText();
		setVisible(false);
	}

} // end NewGameWindow class
