import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * 
 * This GUI wrapper makes our Cribbage program a standalone Java
 * application.
 * 
 */
public class CribbageWindow extends JFrame implements ActionListener {
	private CribbagePanel gamePanel;

	private JMenuBar menuBar;

	private JMenu fileMenu;

	private JMenuItem menuItem;

	private Cribbage myGame = null;

	private EndOfGameDialog endOfGameDialog;

	private NewGameWindow newGameWindow;

	private Thread gameThread; // the thread in initialize that plays the games

	/**
	 * The default constructor
	 */
	CribbageWindow() {
		super("Cribbage");

		menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);

		// Uses the platform's shortcut modifier, so the menu keys follow each system's convention.
		int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

		menuItem = new JMenuItem("New Game...");
		menuItem.setActionCommand("New Game");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, mask));
		menuItem.addActionListener(this);
		fileMenu.add(menuItem);

		fileMenu.addSeparator();

		menuItem = new JMenuItem("Quit");
		menuItem.setActionCommand("Quit");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, mask));
		menuItem.addActionListener(this);
		fileMenu.add(menuItem);

		menuBar.add(fileMenu);

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		setSize(600, 400);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = this.getSize();
		// Centres the window on the screen, clamped at 0 so a window larger than the screen still
		// keeps its top-left corner visible.
		this.setLocation(Math.max(0, (screenSize.width - windowSize.width) / 2)
				, Math.max(0, (screenSize.height - windowSize.height) / 2)
		);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// The dialog is asked here, and Cancel leaves the game in progress. Okay ends that game with
		// a NewGameException, and newGame starts the one chosen without asking again.
		if (e.getActionCommand().equals("New Game")) {
			NewGameWindow chosen = new NewGameWindow(this);
			if (chosen.getNumPlayers() != 0) {
				newGameWindow = chosen;
				myGame.requestNewGame(gameThread);
			}
		}

		if (e.getActionCommand().equals("Quit"))
			System.exit(0);
	}

	public void setCribbagePanel(CribbagePanel theGamePanel) {
		getContentPane().removeAll();
		getContentPane().add(theGamePanel);

		// pack() sizes the frame to the new panel before it is centred, so the centring uses the
		// real size.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = this.getSize();
		this.setLocation(Math.max(0, (screenSize.width - windowSize.width) / 2)
				, Math.max(0, (screenSize.height - windowSize.height) / 2)
		);
		setVisible(true);
	}

	public void newGame() {
		String playerName = "0";

		// Create a new Cribbage game, unless File > New Game... has handed on the dialog it asked.
		if (newGameWindow == null)
			newGameWindow = new NewGameWindow(this);
		int numOfPlayers = newGameWindow.getNumPlayers();
		int mode = newGameWindow.getGameMode();

		// A cancelled dialog leaves numOfPlayers at 0, and no game is made.
		if (numOfPlayers == 0) {
			myGame = null;
			return;
		}

		// Mode 1 is a named human player and mode 2 is all computer players. Any other mode leaves
		// myGame as the previous game, or null on the first call.
		if (mode==1) {
			playerName = newGameWindow.getPlayerName();		
			myGame = new Cribbage(numOfPlayers, playerName);
			setCribbagePanel(myGame.getGameWindow());
		}
		else if (mode==2) { 
			myGame = new Cribbage(numOfPlayers);
		}

		setCribbagePanel(myGame.getGameWindow());
	}

	public void initialize() {
		boolean gameOn = true;
		gameThread = Thread.currentThread();

		// Each game ends through GameOverException, where the dialog's answer decides whether the
		// loop deals another game, or through NewGameException from the File menu.
		while (gameOn) {
			System.out.println("Game On!");
			newGame();
			// The answered dialog is not handed on to the next newGame. With the dialog cancelled
			// there is no game to play, and the program ends.
			newGameWindow = null;
			if (myGame == null)
				break;

			try {
				myGame.playGame();
			} catch (GameOverException gameOverEx) {
				endOfGameDialog = new EndOfGameDialog(this, myGame, gameOverEx
						.getWinner());
				gameOn = endOfGameDialog.gameOn();
			} catch (NewGameException newGameEx) {
			}
		}
	}

	public static void main(String[] args) {
		CribbageWindow gameWindow = new CribbageWindow();
		gameWindow.initialize();
		System.exit(0);
	}
}
