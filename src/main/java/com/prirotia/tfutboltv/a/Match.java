package com.prirotia.tfutboltv.a;

/**
 * A result: one row of the matches table. The league is keyed by league id and sport id, the
 * language is the flag code shown for it, and the title is "league - round". Scores come in
 * home/away pairs: full time, half time, extra time (the red-card columns) and penalties (the
 * yellow-card columns); null means not known. Status is 1 while the match is live, and the
 * time-confirmed flag marks it finished. The description holds the scorers, the minute the
 * minute text, the extra time the status text shown in the time box, and type and sub type the
 * round and current round.
 */
public class Match {

	private int id;
	private int leagueId;
	private int leagueSportId;
	private int type;
	private int subType;
	/**
	 * The team ids, description, minute and extra time are NOT NULL in the table, so they start
	 * at 0 or "" for a match the download does not give them for.
	 */
	private int homeTeamId = 0;
	private int awayTeamId = 0;
	private Integer homeScore;
	private Integer awayScore;
	private Integer homeHalfTimeScore;
	private Integer awayHalfTimeScore;
	private Integer homeRedCards;
	private Integer awayRedCards;
	private Integer homeYellowCards;
	private Integer awayYellowCards;
	private String description = "";
	private String minute = "";
	private String extraTime = "";
	private int status;
	private String language;
	private int timestamp;
	private String homeName;
	private String title;
	private String awayName;
	private boolean neutralGround;
	private boolean timeConfirmed;
	private boolean favoriteTeam;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setLeague(int leagueId, int leagueSportId) {
		this.leagueId = leagueId;
		this.leagueSportId = leagueSportId;
	}

	public int getLeagueId() {
		return leagueId;
	}

	public int getLeagueSportId() {
		return leagueSportId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public int getSubType() {
		return subType;
	}

	public void setHomeTeamId(int homeTeamId) {
		this.homeTeamId = homeTeamId;
	}

	public int getHomeTeamId() {
		return homeTeamId;
	}

	public void setAwayTeamId(int awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	public int getAwayTeamId() {
		return awayTeamId;
	}

	public void setHomeScore(Integer homeScore) {
		this.homeScore = homeScore;
	}

	public Integer getHomeScore() {
		return homeScore;
	}

	public void setAwayScore(Integer awayScore) {
		this.awayScore = awayScore;
	}

	public Integer getAwayScore() {
		return awayScore;
	}

	public void setHomeHalfTimeScore(Integer homeHalfTimeScore) {
		this.homeHalfTimeScore = homeHalfTimeScore;
	}

	public Integer getHomeHalfTimeScore() {
		return homeHalfTimeScore;
	}

	public void setAwayHalfTimeScore(Integer awayHalfTimeScore) {
		this.awayHalfTimeScore = awayHalfTimeScore;
	}

	public Integer getAwayHalfTimeScore() {
		return awayHalfTimeScore;
	}

	public void setHomeRedCards(Integer homeRedCards) {
		this.homeRedCards = homeRedCards;
	}

	public Integer getHomeRedCards() {
		return homeRedCards;
	}

	public void setAwayRedCards(Integer awayRedCards) {
		this.awayRedCards = awayRedCards;
	}

	public Integer getAwayRedCards() {
		return awayRedCards;
	}

	public void setHomeYellowCards(Integer homeYellowCards) {
		this.homeYellowCards = homeYellowCards;
	}

	public Integer getHomeYellowCards() {
		return homeYellowCards;
	}

	public void setAwayYellowCards(Integer awayYellowCards) {
		this.awayYellowCards = awayYellowCards;
	}

	public Integer getAwayYellowCards() {
		return awayYellowCards;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getMinute() {
		return minute;
	}

	public void setExtraTime(String extraTime) {
		this.extraTime = extraTime;
	}

	public String getExtraTime() {
		return extraTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getHomeName() {
		return homeName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getAwayName() {
		return awayName;
	}

	/**
	 * Any nonzero value counts as true.
	 */
	public void setNeutralGround(int neutralGround) {
		this.neutralGround = neutralGround != 0;
	}

	public boolean isNeutralGround() {
		return neutralGround;
	}

	/**
	 * Any nonzero value counts as true.
	 */
	public void setTimeConfirmed(int timeConfirmed) {
		this.timeConfirmed = timeConfirmed != 0;
	}

	public boolean isTimeConfirmed() {
		return timeConfirmed;
	}

	public void setFavoriteTeam(boolean favoriteTeam) {
		this.favoriteTeam = favoriteTeam;
	}

	public boolean isFavoriteTeam() {
		return favoriteTeam;
	}
}
