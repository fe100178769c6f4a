//The Cribbage class is the central class in the cribbage game.
public class Cribbage
{
	private int numPlayers; //the number of players in the game	
	private int playerTurn; //the turn of the expected player
    private Deck theDeck; //the deck that this game uses
    private Hand theCrib; //the current crib for the round  
    private Player[] players; //a array of player objects
    private CribbagePanel gameWindow; //the window for this game  
    private boolean humanMode; //when true one of the players is human
    private GUIWaiter servant; //used to wait for user clicks when human mode is enabled
    private int userSelection; //holds the integer return value of the user's selection
    private volatile boolean newGameRequested; //set when the user asks for a new game during this one

	//Constructor for the computer game
	//The numOfPlayers parameter specifies how many players to create
	public Cribbage(int numOfPlayers)
	{
		numPlayers = numOfPlayers;
		theDeck = new Deck();
		players = new Player[numPlayers];
        theCrib = new Hand();
        humanMode = false;
        for(int i = 0; i < numPlayers; i++)
			players[i] = new AIPlayer("Player " + i, i);
    	
    	gameWindow = new CribbagePanel(this, false);
    }
    
    //Constructor for the human game
	//The numOfPlayers parameter specifies how many players to create
    public Cribbage(int numOfPlayers, String humanName)
	{
		numPlayers = numOfPlayers;
		theDeck = new Deck();
		players = new Player[numPlayers];
        theCrib = new Hand();
        // The human always starts at array index 0 with playerID 0, so the human deals the first
        // round.
        humanMode = true;
        players[0] = new HumanPlayer(humanName, 0);
		for(int i = 1; i < numPlayers; i++)
			players[i] = new AIPlayer("Player " + i, i);
    	
    	gameWindow = new CribbagePanel(this, true);
    }
    
    //Access the players in the game
    //@return
    //	the players array
    public Player[] getPlayers()
    {
        return players;
    }

	//Access the current crib for the round
	//@return
	//	A reference to the hand reprsenting the crib
    public Hand getCrib()
    {
        return theCrib;
    }

	//Access the number of players in the game
	//@return
	//	The number of players in the game
	public int getNumPlayers()
	{
		return numPlayers;
	}

	//check to see if the game is currently playing in human mode
	//@return
		//true if the game is playing in human mode, false otherwise
	public boolean isHumanMode()
	{
		return humanMode;
	}
	
	//returns a reference to the game window
	//@return a reference to the game window
	public CribbagePanel getGameWindow()
	{
		return gameWindow;
	}

	//deal deals out cards
    public void deal()
    {
    	//Print out a message telling us who is dealing...
    	System.out.println(players[0].getName() + " shuffles and deals the deck.");
    	gameWindow.setPlayText(players[0].getName() + " shuffles and deals the deck.");
    	gameWindow.validate();
    	gameWindow.repaint();
        //Shuffle the deck
        theDeck.shuffle();
        
        //Deals the players and creates their hand
        int roundsToDeal;
		// With two players each gets 6 cards and discards two. Otherwise each gets 5, and with
		// three players one card goes straight to the crib, so the crib holds 3 discards plus 1 =
		// 4.
		if(numPlayers == 2)
	        roundsToDeal = 6;
		else
			roundsToDeal = 5;
			        
        Card currentCard;
        
        for(int round = 0; round < roundsToDeal; ++round)
        {
        	for(int plr = 0; plr < numPlayers; ++plr)
        	{
        		currentCard = theDeck.getCard();
                players[plr].putCard(currentCard);
 				// Window calls use playerID, not array position, because the players array rotates
 				// every round.
 				gameWindow.getHand(players[plr].getPlayerID()).putCard(currentCard);
				
				gameWindow.validate();
	        	gameWindow.repaint();
			}
		}
		
		if(numPlayers == 3)
		{
			currentCard = theDeck.getCard();
			theCrib.putCard(currentCard);
		}
    }

	//Obtain card choice from player(s)
	//Add discarded cards to the crib
	public void playersDiscard() throws NewGameException
    {
    	int discardNum;
		Card discardCard;
    	
		if(numPlayers == 2)
		{
			for(int i = 0; i < numPlayers; i++)
    		{
    			gameWindow.notify(players[i].getPlayerID(), "Please choose two discards");
    			gameWindow.validate();
    			gameWindow.repaint();
    			// The card is read before deleteCard, because deletion shifts every later position
    			// down by one.
    			discardNum = players[i].getDiscardCard(this);
    			discardCard = players[i].getHand().getCard(discardNum);
    			players[i].getHand().deleteCard(discardNum);
    			gameWindow.deleteCard(players[i].getPlayerID(), discardNum);
    			gameWindow.validate();
    			gameWindow.repaint();
    			
				theCrib.putCard(discardCard);
				// The second pick is made from the already reduced hand, so its index refers to
				// the 5-card hand.
				discardNum = players[i].getDiscardCard(this);
    			discardCard = players[i].getHand().getCard(discardNum);
    			players[i].getHand().deleteCard(discardNum);
    			gameWindow.deleteCard(players[i].getPlayerID(), discardNum);

				theCrib.putCard(discardCard);
    						
				String message = players[i].getName() + " discards two cards";
				gameWindow.notify(players[i].getPlayerID(), message);
    			gameWindow.validate();
    			gameWindow.repaint();
    		}
		}
		else
		{
			for(int i = 0; i < numPlayers; i++)
	    	{
	    		gameWindow.notify(players[i].getPlayerID(), "Please choose a discard");
	    		gameWindow.validate();
	    		gameWindow.repaint();
	    		discardNum = players[i].getDiscardCard(this);
    			discardCard = players[i].getHand().getCard(discardNum);
    			players[i].getHand().deleteCard(discardNum);
	    		gameWindow.deleteCard(players[i].getPlayerID(), discardNum);
	    		
	    		theCrib.putCard(discardCard);
	    		String message = players[i].getName() + " discards";
	    		gameWindow.notify(players[i].getPlayerID(), message);
	    		gameWindow.validate();
    			gameWindow.repaint();
	    	}
    	}
    }

	//Obtain pegging cards from player(s)
	public void playersPeg() throws GameOverException, NewGameException
    {
       	int playersWithCards = numPlayers;
        boolean[] playableHands = new boolean[numPlayers];
        
        // Pegging starts with index 1, the player after the dealer at index 0.
        int currentPlayer = 1; 
        int lastPlayer = 1;
		int pegCardPos = -1;

        //Begin pegging
        System.out.println("Begin pegging:");
        boolean successfulPlay;

        while(playersWithCards > 0)
        {

            // Each series starts a fresh count.
            CurrentPlay cardsInPlay = new CurrentPlay();
        	int numPlayableHands = numPlayers;   
            
            for (int i = 0; i < numPlayers; i++)
            	playableHands[i] = true;
            
            while(numPlayableHands != 0)
            {
            	// A player who could not play stays skipped until the series ends. A player who
            	// plays stays active.
            	if(playableHands[currentPlayer] == true)
            	{
            		gameWindow.notify(players[currentPlayer].getPlayerID(), "Please choose a card to play");
    				gameWindow.validate();
    				gameWindow.repaint();
    				pegCardPos = players[currentPlayer].getPeggingCard(cardsInPlay, this);
					
               		int pointsScored;
					Card pegCard;
                	// -1 means the player holds no card that can be played.
                	if(pegCardPos != -1)
                	{
                		pegCard = players[currentPlayer].getPeggingHand().getCard(pegCardPos);
              			players[currentPlayer].getPeggingHand().deleteCard(pegCardPos);
                	
                		pointsScored = cardsInPlay.playCard(pegCard);
    					players[currentPlayer].addScore(pointsScored);
    					String outputMessage = players[currentPlayer].getName() + " played the " + pegCard.display(); 
    					
    					if(pointsScored > 0)
    						outputMessage = outputMessage + " and pegged " + pointsScored + " points";
    					                    	   	
    					// Removes the card by the same position as in the pegging hand, so the
    					// panel's card order must match that hand's order.
    					gameWindow.deleteCard(players[currentPlayer].getPlayerID(), pegCardPos);
    					gameWindow.notify(players[currentPlayer].getPlayerID(), outputMessage);
    					gameWindow.addScore(players[currentPlayer].getPlayerID(), pointsScored);
						gameWindow.playCard(pegCard);
    					gameWindow.validate();
               			gameWindow.repaint();
    					
						System.out.println(outputMessage + " (Total: " + cardsInPlay.getTotal() + ")");
        			    // Win is checked after every scoring step, so a GameOverException can end
        			    // the game in mid-play.
        			    checkForWin();
            			
            			successfulPlay = true;
            		}
                	else
					{	
						String outputMessage = players[currentPlayer].getName() + " cannot play";
                		gameWindow.notify(players[currentPlayer].getPlayerID(), outputMessage);
    					gameWindow.validate();
                    	gameWindow.repaint();
                    	
            			successfulPlay = false;
                    }

                    playableHands[currentPlayer] = successfulPlay;
            		
            		if(successfulPlay == true)
						lastPlayer = currentPlayer;
            	}
            	
        		currentPlayer++;
				if(currentPlayer == numPlayers)
					currentPlayer = 0;

                //A count of 31 ends this play
                if(cardsInPlay.getTotal() == 31)
                	break;
               
                // Counts players not yet marked unable to play. The series ends when this reaches
                // zero or the count hits 31.
                numPlayableHands = numPlayers;   
                
                for (int i = 0; i < numPlayers; i++)
                	if(playableHands[i] == false)
                		--numPlayableHands;
            }

            //No 1 for last when the play ended on 31
            if(cardsInPlay.getTotal() != 31)
    		{
    			players[lastPlayer].addScore(1); 
	            String outputMessage = players[lastPlayer].getName() + " pegs 1 for last." ;
	            System.out.println(outputMessage);
	            gameWindow.notify(players[lastPlayer].getPlayerID(), outputMessage);
     	        gameWindow.addScore(players[lastPlayer].getPlayerID(), 1);
    	       	gameWindow.validate();
    			gameWindow.repaint();
    			checkForWin();
            }
                                
            //Inform players that the table has been cleared
            System.out.println("No one can play, the table is cleared\n");
            gameWindow.setPlayText("No one can play, click to continue.");
			gameWindow.validate();
            gameWindow.repaint();
            if(humanMode)
            	gameWindow.clickWait();
            gameWindow.clearPlayArea();
        	gameWindow.validate();
    		gameWindow.repaint();
            
           	//Count how many players are still holding cards
			playersWithCards = numPlayers;
           	for(int i = 0; i < numPlayers; i++)
           	{
    			if (players[i].getPeggingHand().numCards() == 0)
    				--playersWithCards;
    		}
        }

    }

	//obtain Score from player(s)
	//@param theCutCard - the card that was cut for the show.
    public void theShow(Card theCutCard) throws GameOverException, NewGameException
    {
		int currentScore;
		int previousScore;
    	int i;
    	// Counts the dealer's hand last. For example, with 3 players the order is 1, 2, 0. Setting
    	// i to numPlayers after index 0 ends the loop.
    	for(i = 1; i <= numPlayers; i++)
    	{
    		if(i == numPlayers)
				i = 0;
            
            previousScore = players[i].getScore();
            // The cut card stays in the hand until the hands are emptied at the end of the round.
            players[i].getHand().putCard(theCutCard);
            players[i].tallyHand();
            currentScore = players[i].getScore();
            
            // Points shown are the score difference from before and after tallyHand.
            String message = players[i].getName() + " pegs " + (currentScore - previousScore) + " points for the show";
            gameWindow.notify(players[i].getPlayerID(), message);
            gameWindow.addScore(players[i].getPlayerID(), currentScore - previousScore);
            gameWindow.show(players[i].getPlayerID(), players[i].getHand());
			gameWindow.validate();
			gameWindow.repaint();
            
            message += ". Totalling " + currentScore + " points.";
            System.out.println(message);

            checkForWin();
            
            if(i == 0)
                i = numPlayers;
		}
		
		gameWindow.setPlayText("The Show. Click to continue.");
		if(humanMode)
			gameWindow.clickWait();
    }


	//Adds the cut card to the crib and tallies the crib
	//@param theCutCard - the card that was cut for the show
	//@return the points in the crib
	public int tallyCrib(Card theCutCard)
	{
	    theCrib.putCard(theCutCard);
        return theCrib.tally();
  	}	    
        
	//play one hand guides the round of cribbage from discarding to the end of turn
    public void playOneHand() throws GameOverException, NewGameException
    {
                               
        deal();
        playersDiscard();
                                  
        Card cutCard = theDeck.cut(); //Cut deck
        gameWindow.setCutCard(cutCard);
        
        if(cutCard.getRank() == Card.JACK) //"Nubs" for 1
        {        
            players[0].addScore(1); //This code assumes Player 0 dealt
			gameWindow.notify(players[0].getPlayerID(), players[0].getName() + " pegs one for nubs");
            gameWindow.addScore(players[0].getPlayerID(), 1);
            gameWindow.validate();
			gameWindow.repaint();
        }
        
        playersPeg();
        
        theShow(cutCard);
        
        
        // The crib always scores for index 0, the dealer of this round.
        int dealerPoints = tallyCrib(cutCard);
        players[0].addScore(dealerPoints);
        System.out.println("The crib contains:");
        theCrib.display();
		String message = players[0].getName() + " pegs " + dealerPoints + " points from the crib";
        
        gameWindow.cleanUp();
        gameWindow.setPlayText("The round is over, click to continue.");
        gameWindow.show(players[0].getPlayerID(), theCrib);
        gameWindow.notify(players[0].getPlayerID(), message);
        gameWindow.addScore(players[0].getPlayerID(), dealerPoints);
  		gameWindow.validate();
		gameWindow.repaint();
		
		System.out.println(message + ". Now totaling " + players[0].getScore() + ".");
        checkForWin();
 		
        if(humanMode)
		{
		           gameWindow.clickWait();
		}
		   
                
        // Rotates the seats left, e.g. [A, B, C] becomes [B, C, A], so the next player deals.
        // Player IDs do not change.
        Player tempPlayer = players[0];
        //Shifts the players to switch which player will be dealing the next round
        
        for(int i = 0; i < numPlayers - 1; ++i)
        	players[i] = players[i + 1];                

        players[numPlayers - 1] = tempPlayer;
        
        //Return the cards to the deck
        for(int i = 0; i < numPlayers; ++i)
        {   
        	Hand currentHand = players[i].getHand();
        	int numInHand = currentHand.numCards();
			
			// Always deletes position 0. numInHand is captured first because numCards shrinks with
			// each deletion.
			for(int j = 0; j < numInHand; ++j)
				currentHand.deleteCard(0);
        }
        // Crib size is captured before emptying for the same reason.
        int numInCrib = theCrib.numCards();
        for(int i = 0; i < numInCrib; i++)
        	theCrib.deleteCard(0);
								
        gameWindow.cleanUp();
        gameWindow.validate();
        gameWindow.repaint();
    }
    
	//Plays 30 rounds of Cribbage
    public void playGame() throws GameOverException, NewGameException
    {
        // At most 30 hands are played. A GameOverException ends the game earlier.
        for(int i = 0; i < 30; ++i)
        {
            playOneHand();
			System.out.println("Hand " + (i + 1) + " Finished\n");
        }
    }

	//Looks through the players to determine if anyone has won the game. If so throws a GameOverException object with their Position number
    public void checkForWin() throws GameOverException, NewGameException
    {
        int winnerPos = -1;
        // Called after every scoring step, so this also ends a game that never waits for a click.
        checkForNewGame();
        
        for(int i = 0; i < numPlayers;++i)
        {
	        // A player wins on more than 120 points, i.e. at 121. The exception carries the array
	        // position, which can differ from the playerID after rotation.
	        if(players[i].getScore() > 120)
		        throw new GameOverException(i);
	    }
	}
	
	//Creates and starts a user waiter thread, then waits for it to finish its job (via thread join)
		//Returns the user's selection
	//@return the user's selection
    public int waitForSelection() throws NewGameException
    {
    	// Blocks the calling thread until the waiter thread ends. finishedSelection stores the
    	// choice that is then returned.
    	checkForNewGame();
    	servant = new GUIWaiter();
    	servant.start();
   		try
    	{
    		servant.join();
    	}
    	catch(InterruptedException e)
    	{			
    		servant.setDone();
    		throw new NewGameException();
		}
	    return userSelection;
	}
    
	//Asks for this game to end with a NewGameException on the thread that plays it. The interrupt
	//ends a wait for the player at once; the flag, set after it, outlasts an interrupt that
	//something else took
	//@param gameThread - the thread that plays this game
	public void requestNewGame(Thread gameThread)
	{
		gameThread.interrupt();
		newGameRequested = true;
	}
	
	//Throws a NewGameException once the user has asked for a new game. A pending interrupt is
	//taken here, so none is left for the dialogs that follow
	public void checkForNewGame() throws NewGameException
	{
		if(Thread.interrupted() || newGameRequested)
			throw new NewGameException();
	}
    
         
	//the waiter has finished its job, so it is freed up. Also stores the number from the user's selection
    //@param the user's selection in integer form
    public void finishedSelection(int selectionNum)
	{
		// The selection is stored before setDone, so it is already set when waitForSelection
		// returns.
		userSelection = selectionNum;
		servant.setDone();
	}
};
