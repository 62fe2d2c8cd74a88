/*
 * Carries one game's report values (id, name, description, points, default points, tag and a
 * challengeTaken count) as mutable fields with plain getters and setters and no logic.
 */
package com.alrira.bo;

public class GameReportBO {
    private String gameId;
    private String gameName;
    /**
     * gamePoints and defaultPoints are Strings, so totals or comparisons need parsing first; a
     * String comparison puts "100" before "20".
     */
    private String gamePoints;
    private String gameDescription;
    private String defaultPoints;
    private String tag;
    /**
     * challengeTaken is an int, so it starts at 0 when never set, unlike the String fields, which
     * start at null.
     */
    private int challengeTaken;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePoints() {
        return gamePoints;
    }

    public void setGamePoints(String gamePoints) {
        this.gamePoints = gamePoints;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getDefaultPoints() {
        return defaultPoints;
    }

    public void setDefaultPoints(String defaultPoints) {
        this.defaultPoints = defaultPoints;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getChallengeTaken() {
        return challengeTaken;
    }

    public void setChallengeTaken(int challengeTaken) {
        this.challengeTaken = challengeTaken;
    }
}
