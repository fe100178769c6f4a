/**
 * Signals a finished game, carrying the winner's player index for getWinner.
 */
public class GameOverException extends Exception {
	private int winner;
	
	public GameOverException(int winner) {
		this.winner = winner;
	}
	
	public String getMessage() {
		return("The game has ended.");
	}

	public int getWinner() {
		return winner;
	}
}
