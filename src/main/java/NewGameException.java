/**
 * Checked exception whose message reports a user-requested new game.
 */
public class NewGameException extends Exception
{
	public String getMessage()
	{
		return "User requested a new game.";
	}
}
