/*
 * Builds the game's Swing layout: the opponents' hands in a one-row grid across the top, the play
 * area in the centre, player 0's hand and the cut card along the bottom, and the scoring board on
 * the right. Callers address each hand by player index, which maps straight onto playerPanels.
 * Index 0 is the local seat, a human or AI panel depending on humanMode, and every other index is
 * an AI panel. clickWait pauses the calling thread until the main panel is clicked, and
 * mouseClicked ends that wait.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class CribbagePanel extends JPanel implements MouseListener {
	private JPanel mainPanel, superPanel, northPanel, southPanel, eastPanel;
	private BoardPanel boardPanel;
	/**
	 * Indexed by player ID and sized for three, so the constructor's loop expects getNumPlayers()
	 * to be at most three.
	 */
	private HandPanel[] playerPanels = new HandPanel[3];
	private PlayPanel playArea;
	private JLabel cutCard;
	private Cribbage gameManager;
	/**
	 * Replaced on each clickWait call; mouseClicked calls its setDone to release the caller
	 * blocked in join.
	 */
	private GUIWaiter waiter;

	public CribbagePanel(Cribbage gameManager, boolean humanMode) {
		this.gameManager = gameManager;
		int numPlayers = gameManager.getNumPlayers();
		Player[] players = gameManager.getPlayers();

		superPanel = new JPanel();
		BorderLayout superLayout = new BorderLayout(10, 0);
		superPanel.setLayout(superLayout);
		add(superPanel);

		mainPanel = new JPanel();
		BorderLayout mainLayout = new BorderLayout(0, 10);
		mainPanel.setLayout(mainLayout);
		superPanel.add(mainPanel, BorderLayout.CENTER);

		eastPanel = new JPanel();
		boardPanel = new BoardPanel(gameManager);
		eastPanel.add(boardPanel, BorderLayout.CENTER);
		superPanel.add(eastPanel, BorderLayout.EAST);

		northPanel = new JPanel();
		GridLayout oppLayout = new GridLayout(1, 0, 10, 5);
		northPanel.setLayout(oppLayout);
		mainPanel.add(northPanel, BorderLayout.NORTH);

		// Starts at 1 because index 0 is the local seat placed in the south panel; each opponent
		// is added left to right in the north grid.
		for (int i = 1; i < numPlayers; i++) {
			addOpponent(players[i].getName(), i);
		}

		playArea = new PlayPanel();
		mainPanel.add(playArea, BorderLayout.CENTER);

		southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.X_AXIS));

		if (humanMode) {
			playerPanels[0] = new HumanHandPanel(players[0].getName(), gameManager);
		} else {
			playerPanels[0] = new AIHandPanel(players[0].getName());
		}

		southPanel.add(playerPanels[0]);
		// Glue on both sides of the cut-card box centres it in the width left over after the hand
		// panel.
		southPanel.add(Box.createHorizontalGlue());

		JPanel cutCardContainer = new JPanel();
		cutCardContainer.setBorder(BorderFactory.createTitledBorder("Cut Card"));
		// The card back stays until setCutCard replaces it, and clearCutCard puts it back.
		cutCard = new JLabel(new ImageIcon("./images/_cardback.jpg"));
		cutCard.setBorder(LineBorder.createBlackLineBorder());
		cutCardContainer.add(cutCard);
		southPanel.add(cutCardContainer);

		southPanel.add(Box.createHorizontalGlue());
		mainPanel.add(southPanel, BorderLayout.SOUTH);
	}
	
	public void playCard(Card playCard) {
		playArea.putCard(playCard);
	}
	
	public void clearPlayArea() {
		playArea.clearPlay();

		// Clears every player's notice as well as the centre cards.
		for (int i = 0; i < gameManager.getNumPlayers(); i++) {
			playerPanels[i].notify("");
		}
	}

	public HandPanel getHand(int playerID) {
		return playerPanels[playerID];
	}
	
	public void setCutCard(Card theCutCard) {
		ImageIcon cardImage = CardGraphics.getCardGraphic(theCutCard);
		cutCard.setIcon(cardImage);
	}
	
	public void clearCutCard() {
		ImageIcon cardBack = new ImageIcon("./images/_cardback.jpg");
		cutCard.setIcon(cardBack);
	}
	
	public void notify(int playerID, String message) {
		playerPanels[playerID].notify(message);
	}
	
	public void setPlayText(String text) {
		playArea.setPlayText(text);
	}

	/**
	 * Keeps the hand panel's running score label and the board in step for the same player.
	 */
	public void addScore(int playerID, int score) {
		playerPanels[playerID].addScore(score);
		boardPanel.addScore(playerID, score);
	}

	public void putCard(int playerID, Card theCard) {
		playerPanels[playerID].putCard(theCard);
	}

	public void deleteCard(int playerID, int cardNum) {
		playerPanels[playerID].deleteCard(cardNum);
	}
	
	public void show(int playerID, Hand showHand) {
		playerPanels[playerID].show(showHand);
	}
	
	/**
	 * Only seat 0 is affected; HandPanel's own versions do nothing, so the effect comes from the
	 * subclass.
	 */
	public void disableCards() {
		playerPanels[0].disableCards();
	}
	
	public void enableCards() {
		playerPanels[0].enableCards();
	}
	
	// blocks until the user clicks on the main panel
	public void clickWait() throws NewGameException {
		// Runs before the listener is added, so if it throws, the panel is left as it was.
		gameManager.checkForNewGame();
		disableCards();
		mainPanel.addMouseListener(this);
		waiter = new GUIWaiter();
		waiter.start();
		
		try {
			// Must run off the event dispatch thread, because mouseClicked, which ends this wait,
			// is delivered on that thread. An interrupt stops the waiter and turns the wait into
			// NewGameException.
			waiter.join();
		} catch (InterruptedException e) {
			waiter.setDone();
			throw new NewGameException();
		}
	}
	
	public void cleanUp() {
		for (int i = 0; i < gameManager.getNumPlayers(); i++) {
			playerPanels[i].clearHand();
		}
		clearPlayArea();
		clearCutCard();
	}

	private HandPanel addOpponent(String name, int OppNum) {
		playerPanels[OppNum] = new AIHandPanel(name);
		northPanel.add(playerPanels[OppNum]);
		return playerPanels[OppNum];
	}

	/**
	 * The listener removes itself first, so later clicks do nothing until the next clickWait.
	 */
	public void mouseClicked(MouseEvent e) {
		mainPanel.removeMouseListener(this);
		enableCards();
		waiter.setDone();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
}
