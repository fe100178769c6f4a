/*
 * Plays whole games between computer players only, through Cribbage.playGame, until the
 * GameOverException that ends a game, then checks the winner it names.
 */
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Computer-only games, played as CribbageWindow plays them, through to the end.
 */
public class GameTest {
	private static void playToTheEnd(int numPlayers) throws NewGameException {
		Cribbage cribbage = new Cribbage(numPlayers);
		try {
			cribbage.playGame();
			// Reached only if playGame returns without a GameOverException.
			fail("no one won");
		} catch (GameOverException gameOver) {
			Player[] players = cribbage.getPlayers();
			// getWinner is used as an index into getPlayers, and the winner must have passed 120;
			// no player may score more.
			assertTrue(players[gameOver.getWinner()].getScore() > 120);
			for (Player player : players)
				assertTrue(player.getScore() <= players[gameOver.getWinner()].getScore());
		}
	}

	@Test
	public void twoComputerPlayersPlayUntilOnePasses120() throws Exception {
		playToTheEnd(2);
	}

	@Test
	public void threeComputerPlayersPlayUntilOnePasses120() throws Exception {
		playToTheEnd(3);
	}
}
