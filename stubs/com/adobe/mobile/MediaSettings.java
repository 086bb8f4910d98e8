// Stand-in for the Adobe Mobile SDK 4.x (not served): what a tracked media item is (name, length in seconds, player).
package com.adobe.mobile;

public class MediaSettings {
    public String name;
    public double length;
    public String playerName;
    public String playerID;

    public static MediaSettings settingsWith(String name, double length, String playerName, String playerID) {
        MediaSettings settings = new MediaSettings();
        settings.name = name;
        settings.length = length;
        settings.playerName = playerName;
        settings.playerID = playerID;
        return settings;
    }
}
