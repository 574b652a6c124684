// Stand-in for the UC game SDK: the game's parameters for init.
package cn.uc.gamesdk.open;

public class GameParamInfo {
	private int gameId;
	private UCOrientation orientation;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}
}
