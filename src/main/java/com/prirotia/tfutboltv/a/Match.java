package com.prirotia.tfutboltv.a;

/**
 * A result: one row of the matches table. The league is keyed by league id and sport id, the
 * country code is the flag code shown for it, and the title is "league - round". Scores come in
 * home/away pairs: full time, half time, extra time and penalties; null means not known. Status
 * is 1 while the match is live, and the time-confirmed flag marks it finished. The time text is
 * the status text shown in the time box, and type and sub type are the round and current round.
 */
public class Match {

	private int id;
	private int leagueId;
	private int leagueSportId;
	private int type;
	private int subType;
	/**
	 * The team ids, scorers, minute and time text are NOT NULL in the table, so they start
	 * at 0 or "" for a match the download does not give them for.
	 */
	private int homeTeamId = 0;
	private int awayTeamId = 0;
	private Integer homeScore;
	private Integer awayScore;
	private Integer homeHalfTimeScore;
	private Integer awayHalfTimeScore;
	private Integer homeExtraTimeScore;
	private Integer awayExtraTimeScore;
	private Integer homePenaltyScore;
	private Integer awayPenaltyScore;
	private String scorers = "";
	private String minute = "";
	private String timeText = "";
	private int status;
	private String countryCode;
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

	public void setHomeExtraTimeScore(Integer homeExtraTimeScore) {
		this.homeExtraTimeScore = homeExtraTimeScore;
	}

	public Integer getHomeExtraTimeScore() {
		return homeExtraTimeScore;
	}

	public void setAwayExtraTimeScore(Integer awayExtraTimeScore) {
		this.awayExtraTimeScore = awayExtraTimeScore;
	}

	public Integer getAwayExtraTimeScore() {
		return awayExtraTimeScore;
	}

	public void setHomePenaltyScore(Integer homePenaltyScore) {
		this.homePenaltyScore = homePenaltyScore;
	}

	public Integer getHomePenaltyScore() {
		return homePenaltyScore;
	}

	public void setAwayPenaltyScore(Integer awayPenaltyScore) {
		this.awayPenaltyScore = awayPenaltyScore;
	}

	public Integer getAwayPenaltyScore() {
		return awayPenaltyScore;
	}

	public void setScorers(String scorers) {
		this.scorers = scorers;
	}

	public String getScorers() {
		return scorers;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getMinute() {
		return minute;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public String getTimeText() {
		return timeText;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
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
