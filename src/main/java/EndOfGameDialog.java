/*
 * Shows a modal end-of-game summary with the winner, every player's final score and any skunk
 * note, then records whether another game is wanted. Because the dialog is modal, the
 * constructor's setVisible(true) blocks until a button, Enter, Escape or the window's close
 * control hides it. The caller then reads gameOn(). New Game or Enter sets it to true; Quit or
 * Escape sets it to false, and closing the window leaves it false.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class EndOfGameDialog extends JDialog implements ActionListener, KeyListener {
	private JLabel winnerLabel, scoresLabel;

	private JPanel buttonPanel, scoresPanel, mainPanel;

	private Player[] players;

	private JButton btNewGame, btQuit;
	
	private GUIWaiter waiter;
	
	private Cribbage gameManager;
	
	private CribbageWindow gameWindow;
	
	private boolean gameOn;

	public EndOfGameDialog(CribbageWindow gameWindow, Cribbage gameManager,
			int winner) {
		// Passing true makes the dialog modal, which is what lets the constructor block until a
		// choice is made.
		super(gameWindow, "End of Game", true);
		
		this.gameManager = gameManager;
		this.gameWindow = gameWindow;
		
		mainPanel = new JPanel();
		BorderLayout mainLayout = new BorderLayout();
		mainPanel.setLayout(mainLayout);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		scoresPanel = new JPanel();
		BoxLayout scoresLayout = new BoxLayout(scoresPanel, BoxLayout.Y_AXIS);
		scoresPanel.setLayout(scoresLayout);

		buttonPanel = new JPanel();
		BoxLayout buttonLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
		buttonPanel.setLayout(buttonLayout);

		players = gameManager.getPlayers();
		// winner is an index into getPlayers(), taken from GameOverException.
		String winnerText = players[winner].getName() + " wins the game "
				+ "with " + players[winner].getScore() + " points!";
		winnerLabel = new JLabel(winnerText);
		scoresPanel.add(winnerLabel);

		String scoresText = "Final Scores:";
		scoresLabel = new JLabel(scoresText);
		scoresPanel.add(scoresLabel);

		for (int i = 0; i < gameManager.getNumPlayers(); i++) {
			scoresText = "      " + players[i].getName() + " with "
					+ players[i].getScore();

			// Below 61 gives the double-skunk note, 61 to 90 the skunk note, and 91 or more no
			// note; a score of 75, for example, gets "ouch, skunked!".
			if (players[i].getScore() < 61) {
				scoresText += " (get outta town, double skunked!!)\n";
			} else if (players[i].getScore() < 91) {
				scoresText += " (ouch, skunked!)\n";
			}

			scoresLabel = new JLabel(scoresText);
			scoresPanel.add(scoresLabel);
		}

		buttonPanel.add(Box.createHorizontalGlue());

		btNewGame = new JButton("New Game");
		btNewGame.addKeyListener(this);
		btNewGame.addActionListener(this);
		buttonPanel.add(btNewGame);

		btQuit = new JButton("Quit");
		btQuit.addKeyListener(this);
		btQuit.addActionListener(this);
		buttonPanel.add(btQuit);

		mainPanel.add(scoresPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(mainPanel);
		pack();
		setLocationRelativeTo(gameWindow);
		setResizable(false);
		// Closing the window hides it with gameOn still false, so the program ends as with Quit.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		// Execution stays here while the dialog is shown; later statements run only after it is
		// hidden.
		setVisible(true);
		
		// Added after the modal wait has returned, so while the dialog is showing, Enter and
		// Escape reach only the two buttons' key listeners.
		this.addKeyListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btNewGame) newGame();
		if (e.getSource() == btQuit) quit();
	}
	
	/**
	 * Escape acts as Quit and Enter as New Game, whichever button has focus.
	 */
	public void keyPressed(KeyEvent e) {
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_ESCAPE)
			quit();
		else if (code == KeyEvent.VK_ENTER)
			newGame();
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	/**
	 * Read once the constructor returns; false unless New Game or Enter was chosen.
	 */
	public boolean gameOn() {
		return gameOn;
	}
	
	private void quit() {
		gameOn = false;
		this.setVisible(false);
	}
	
	private void newGame() {
		gameOn = true;
		this.setVisible(false);
	}
}
