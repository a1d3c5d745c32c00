package com.Cat.wallpaper.kittenimage.animal.wallpaper;

public class CatRecord {
    // Comma-separated input: daily opens cap, start, end, daily clicks cap, every, delay in ms,
    // network name, ad unit id

    public CatRecord(String data) {
        String[] pieces = data.split(",");
        // split drops trailing empty fields, so a blank ad unit id leaves only seven pieces and the
        // record falls back to all zeros; pieces past the eighth are ignored.
        if (pieces.length > 7) {
            if (isNumeric(pieces[0].replace(" ", "")) && isNumeric(pieces[1].replace(" ", "")) && isNumeric(pieces[2].replace(" ", "")) && isNumeric(pieces[3].replace(" ", "")) && isNumeric(pieces[4].replace(" ", "")) && isNumeric(pieces[5].replace(" ", ""))) {
                // Spaces are stripped anywhere in a field, not just at the ends, so " 1 2" parses
                // as 12.
                this.dailyOpensCap = Long.parseLong(pieces[0].replace(" ", ""));
                this.start = Long.parseLong(pieces[1].replace(" ", ""));
                this.end = Long.parseLong(pieces[2].replace(" ", ""));
                this.dailyClicksCap = Long.parseLong(pieces[3].replace(" ", ""));
                this.every = Long.parseLong(pieces[4].replace(" ", ""));
                // A parsed record always has every at least 1. Only the zeroed fallback holds 0,
                // which tells the two apart.
                if (this.every < 1) {
                    this.every = 1;
                }
                this.delay = Long.parseLong(pieces[5].replace(" ", ""));
                // The network name is lowercased and the ad unit id keeps its case.
                this.network = pieces[6].replace(" ", "").toLowerCase();
                this.adUnitId = pieces[7].replace(" ", "");
            } else {
                this.dailyOpensCap = 0;
                this.start = 0;
                this.end = 0;
                this.dailyClicksCap = 0;
                this.every = 0;
                this.delay = 0;
                this.network = "";
                this.adUnitId = "";
            }
        } else {
            this.dailyOpensCap = 0;
            this.start = 0;
            this.end = 0;
            this.dailyClicksCap = 0;
            this.every = 0;
            this.delay = 0;
            this.network = "";
            this.adUnitId = "";
        }
    }

    public boolean isNumeric(String input) {
        try {
            Long.parseLong(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    long dailyOpensCap;
    long start;
    long end;
    long dailyClicksCap;
    long every;
    long delay;
    String network;
    String adUnitId;
}
