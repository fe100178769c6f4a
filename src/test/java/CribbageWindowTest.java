import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The program as a player uses it: CribbageWindow.initialize asks the New Game dialog, plays the
 * chosen game on its own thread and shows the End of Game dialog; clicks are dispatched to the
 * same listeners that a mouse reaches. Needs a display (Xvfb in CI).
 */
public class CribbageWindowTest {
	private final List<Window> seenDialogs = new ArrayList<Window>();

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(5);
		}
	}

	private static void onEventThread(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	private static Thread start(Runnable job) {
		Thread thread = new Thread(job);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	// Waits for a dialog of the type that has not been shown before, and returns it once its
	// modal loop runs: answered sooner than any player could, setVisible would wait for good.
	@SuppressWarnings("unchecked")
	private <T extends Window> T awaitDialog(Class<T> type) throws InterruptedException {
		Window[] found = new Window[1];
		waitFor(type.getName(), () -> {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing() && !seenDialogs.contains(window))
					found[0] = window;
			return found[0] != null && inModalLoop();
		});
		seenDialogs.add(found[0]);
		return (T) found[0];
	}

	private static boolean inModalLoop() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter"))
					return true;
		return false;
	}

	private static List<Component> all(Container root, List<Component> into) {
		for (Component child : root.getComponents()) {
			into.add(child);
			if (child instanceof Container)
				all((Container) child, into);
		}
		return into;
	}

	private static AbstractButton button(Container root, String text) {
		for (Component component : all(root, new ArrayList<Component>()))
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
				return (AbstractButton) component;
		throw new AssertionError("no button " + text);
	}

	// Answers the New Game dialog with Okay.
	private void chooseGame(int players, boolean human, String name) throws Exception {
		NewGameWindow dialog = awaitDialog(NewGameWindow.class);
		onEventThread(() -> {
			dialog.cmbNumPlayers.setSelectedIndex(players == 3 ? 0 : 1);
			if (dialog.cbGameMode.isSelected() != human)
				dialog.cbGameMode.doClick();
			dialog.tfPlayerName.setText(name);
			dialog.btOkay.doClick();
		});
	}

	// The GUIWaiter that a wait for the player has started, once it runs.
	private static Thread sleepingWaiter() {
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof GUIWaiter && thread.getState() == Thread.State.TIMED_WAITING)
				return thread;
		return null;
	}

	// True while the game thread waits for the player in the named method.
	private static boolean waitingIn(Thread game, String method) {
		if (game.getState() != Thread.State.WAITING || sleepingWaiter() == null)
			return false;
		for (StackTraceElement frame : game.getStackTrace())
			if (frame.getMethodName().equals(method))
				return true;
		return false;
	}

	private static void click(Component target) throws Exception {
		onEventThread(() -> target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 1, 1, 1, false)));
	}

	// The panel that CribbagePanel.clickWait listens on for "click to continue".
	private static Component mainPanel(CribbagePanel panel) {
		return ((Container) panel.getComponent(0)).getComponent(0);
	}

	@Test
	public void startShowsMenuAndNewGameDialog() throws Exception {
		CribbageWindow window = new CribbageWindow();
		assertEquals("Cribbage", window.getTitle());
		JMenu file = window.getJMenuBar().getMenu(0);
		assertEquals("File", file.getText());
		int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		JMenuItem newGame = file.getItem(0), quit = file.getItem(2);
		assertEquals("New Game...", newGame.getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_N, mask), newGame.getAccelerator());
		assertEquals("Quit", quit.getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_Q, mask), quit.getAccelerator());

		Thread game = start(window::initialize);
		NewGameWindow dialog = awaitDialog(NewGameWindow.class);
		assertEquals("New Game?", dialog.getTitle());
		assertTrue(dialog.isModal());
		assertEquals("Three Player Game", dialog.cmbNumPlayers.getItemAt(0));
		assertEquals("Two Player Game", dialog.cmbNumPlayers.getItemAt(1));
		assertTrue(dialog.cbGameMode.isSelected());
		assertTrue(dialog.tfPlayerName.isVisible());
		// Unchecked, the name is hidden; Enter answers as Okay does.
		onEventThread(() -> {
			dialog.cbGameMode.doClick();
			dialog.cmbNumPlayers.dispatchEvent(new KeyEvent(dialog.cmbNumPlayers, KeyEvent.KEY_PRESSED,
					System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
		assertFalse(dialog.tfPlayerName.isVisible());
		assertEquals(3, dialog.getNumPlayers());
		assertEquals(2, dialog.getGameMode());

		EndOfGameDialog end = awaitDialog(EndOfGameDialog.class);
		onEventThread(() -> button(end, "Quit").doClick());
		game.join(20000);
		assertFalse(game.isAlive());
	}

	@Test
	public void cancelAtStartEndsTheProgram() throws Exception {
		CribbageWindow window = new CribbageWindow();
		Throwable[] failure = new Throwable[1];
		Thread game = start(() -> {
			try {
				window.initialize();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		NewGameWindow dialog = awaitDialog(NewGameWindow.class);
		onEventThread(() -> dialog.btCancel.doClick());
		game.join(20000);
		assertFalse(game.isAlive());
		assertEquals(null, failure[0]);
	}

	@Test
	public void endOfGameDialogNamesWinnerAndStartsNewGameOrEnds() throws Exception {
		CribbageWindow window = new CribbageWindow();
		Thread game = start(window::initialize);
		chooseGame(2, false, "");
		EndOfGameDialog end = awaitDialog(EndOfGameDialog.class);
		assertEquals("End of Game", end.getTitle());

		List<String> lines = new ArrayList<String>();
		for (Component component : all(end.getContentPane(), new ArrayList<Component>()))
			if (component instanceof JLabel)
				lines.add(((JLabel) component).getText());
		Matcher winner = Pattern.compile("(Player \\d) wins the game with (\\d+) points!").matcher(lines.get(0));
		assertTrue(lines.get(0), winner.matches());
		assertTrue(Integer.parseInt(winner.group(2)) > 120);
		assertEquals("Final Scores:", lines.get(1));
		assertEquals(4, lines.size());
		boolean winnerListed = false;
		for (String line : lines.subList(2, 4)) {
			Matcher score = Pattern.compile(" *(Player \\d) with (\\d+)(.*)\n?").matcher(line);
			assertTrue(line, score.matches());
			int points = Integer.parseInt(score.group(2));
			String label = points < 61 ? " (get outta town, double skunked!!)"
					: points < 91 ? " (ouch, skunked!)" : "";
			assertEquals(label, score.group(3));
			winnerListed |= score.group(1).equals(winner.group(1)) && score.group(2).equals(winner.group(2));
		}
		assertTrue(winnerListed);

		// New Game brings the New Game dialog and a fresh game.
		onEventThread(() -> button(end, "New Game").doClick());
		chooseGame(3, false, "");
		EndOfGameDialog second = awaitDialog(EndOfGameDialog.class);
		// Closing the dialog's window ends the program as Quit does.
		onEventThread(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
		game.join(20000);
		assertFalse(game.isAlive());
		assertFalse(second.isShowing());
	}

	@Test
	public void gameAgainstComputerPlaysAWholeHandByClicks() throws Exception {
		CribbageWindow window = new CribbageWindow();
		Cribbage cribbage = new Cribbage(2, "Ann");
		window.setCribbagePanel(cribbage.getGameWindow());
		Player human = cribbage.getPlayers()[0], computer = cribbage.getPlayers()[1];
		Thread game = start(() -> {
			try {
				cribbage.playOneHand();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		HandPanel humanPanel = cribbage.getGameWindow().getHand(0);
		Component table = mainPanel(cribbage.getGameWindow());
		int selections = 0, continues = 0, pick = 0;
		while (true) {
			waitFor("the player's turn", () -> !game.isAlive()
					|| waitingIn(game, "waitForSelection") || waitingIn(game, "clickWait"));
			if (!game.isAlive())
				break;
			Thread waiter = sleepingWaiter();
			if (waitingIn(game, "clickWait")) {
				continues++;
				click(table);
			} else {
				// The human deals the first hand and is asked for two discards first; the first
				// leaves the panel, laid out again, before the second is asked.
				if (selections == 0)
					assertEquals(6, humanPanel.numCards);
				if (selections++ == 1)
					assertTrue(humanPanel.numCards == 5 && humanPanel.handFrame.isValid());
				// A card that would pass 31 is ignored and the wait goes on, so the next is tried.
				click(humanPanel.cards[pick++ % humanPanel.numCards]);
			}
			waitFor("the click to be taken", () -> !waiter.isAlive());
		}

		// Two discards and four cards pegged; continues after each series, the show and the crib.
		assertTrue(selections >= 6);
		assertTrue(continues >= 3);
		// The deal passes to the next player, and the hands and the crib are given back.
		assertEquals(computer, cribbage.getPlayers()[0]);
		assertEquals(0, human.getHand().numCards());
		assertEquals(0, cribbage.getCrib().numCards());
		// At least one for last in each series; both panels show what was scored.
		assertTrue(human.getScore() + computer.getScore() > 0);
		assertEquals("Score: " + human.getScore(), humanPanel.scoreArea.getText());
		assertEquals("Score: " + computer.getScore(), cribbage.getGameWindow().getHand(1).scoreArea.getText());
	}

	@Test
	public void humanPeggingIgnoresCardsPastThirtyOne() throws Exception {
		Cribbage cribbage = new Cribbage(2, "Ann");
		HumanPlayer human = (HumanPlayer) cribbage.getPlayers()[0];
		human.setPeggingHand(new Hand());
		human.getPeggingHand().putCard(new Card(Card.CLUB, Card.KING));
		human.getPeggingHand().putCard(new Card(Card.HEART, 5));
		CurrentPlay play = new CurrentPlay();
		play.playCard(new Card(Card.SPADE, 10));
		play.playCard(new Card(Card.SPADE, 9));
		play.playCard(new Card(Card.SPADE, 6));

		int[] chosen = { -2 };
		Thread game = start(() -> {
			try {
				chosen[0] = human.getPeggingCard(play, cribbage);
			} catch (NewGameException e) {
				throw new RuntimeException(e);
			}
		});
		// At 25 the king is refused and the wait goes on; the 5 is taken.
		waitFor("the player's turn", () -> waitingIn(game, "waitForSelection"));
		Thread waiter = sleepingWaiter();
		cribbage.finishedSelection(0);
		waitFor("the king to be refused", () -> !waiter.isAlive());
		waitFor("the wait to go on", () -> waitingIn(game, "waitForSelection"));
		cribbage.finishedSelection(1);
		game.join(20000);
		assertEquals(1, chosen[0]);

		// With no card that fits, "cannot play" comes at once without a wait.
		play.playCard(new Card(Card.HEART, 3));
		assertEquals(-1, human.getPeggingCard(play, cribbage));
	}

	@Test
	public void newGameFromMenuEndsTheGameWaitingForThePlayer() throws Exception {
		CribbageWindow window = new CribbageWindow();
		Thread game = start(window::initialize);
		chooseGame(2, true, "Ann");
		waitFor("the discard", () -> waitingIn(game, "waitForSelection"));
		Thread waiter = sleepingWaiter();
		Component panel = window.getContentPane().getComponent(0);

		// Cancel leaves the game in progress waiting for the player.
		SwingUtilities.invokeLater(() -> window.getJMenuBar().getMenu(0).getItem(0).doClick());
		NewGameWindow cancelled = awaitDialog(NewGameWindow.class);
		onEventThread(() -> cancelled.btCancel.doClick());
		waitFor("the menu to return", () -> !cancelled.isShowing());
		assertTrue(waiter.isAlive() && waitingIn(game, "waitForSelection"));
		assertTrue(panel == window.getContentPane().getComponent(0));

		SwingUtilities.invokeLater(() -> window.getJMenuBar().getMenu(0).getItem(0).doClick());
		// The game thread leaves the old game with no click, and the dialog is asked once.
		chooseGame(2, false, "");
		waitFor("the old wait to stop", () -> !waiter.isAlive());
		EndOfGameDialog end = awaitDialog(EndOfGameDialog.class);
		for (Window other : Window.getWindows())
			assertFalse(other instanceof NewGameWindow && other.isShowing());
		onEventThread(() -> button(end, "Quit").doClick());
		game.join(20000);
		assertFalse(game.isAlive());
	}

	@Test
	public void pegsLeapfrogAndTheWinnersPegShowsPast120() throws Exception {
		Cribbage cribbage = new Cribbage(3);
		CribbagePanel panel = cribbage.getGameWindow();
		BoardPanel board = null;
		for (Component component : all(panel, new ArrayList<Component>()))
			if (component instanceof BoardPanel)
				board = (BoardPanel) component;
		assertNotNull(board);
		List<PeggingPanel> columns = new ArrayList<PeggingPanel>();
		for (Component component : all(board, new ArrayList<Component>()))
			if (component instanceof PeggingPanel)
				columns.add((PeggingPanel) component);
		PeggingPanel column = columns.get(1);
		JLabel top = (JLabel) ((Container) board.getComponent(0)).getComponent(0);
		assertEquals("./images/boardTop.gif", ((ImageIcon) top.getIcon()).getDescription());

		// Player 1 scores 5, 3 and 4: the pegs stand at 5 and 8, then the back one jumps to 12.
		panel.addScore(1, 5);
		panel.addScore(1, 3);
		assertEquals(List.of(5, 8), pegged(column));
		panel.addScore(1, 4);
		assertEquals(List.of(8, 12), pegged(column));
		assertEquals("Score: 12", panel.getHand(1).scoreArea.getText());

		// Past 120 the back peg leaves the board and its top shows player 1's peg.
		panel.addScore(1, 110);
		assertEquals(List.of(12), pegged(column));
		assertEquals("./images/boardTop1.gif", ((ImageIcon) top.getIcon()).getDescription());
	}

	// The holes of a column that hold a peg, counted from the bottom.
	private static List<Integer> pegged(PeggingPanel column) {
		List<Integer> holes = new ArrayList<Integer>();
		for (int hole = 1; hole <= 120; hole++) {
			ImageIcon icon = (ImageIcon) ((JLabel) column.getComponent(120 - hole)).getIcon();
			if (icon.getDescription().equals("./images/peg1.gif"))
				holes.add(hole);
		}
		return holes;
	}
}
