package com.Cat.wallpaper.kittenimage.animal.wallpaper;

public class undef {
    // Comma-separated input: delegated,select,author,jerseys,surprising,kaushik,kularanjan,devesh =
    // daily opens cap, start, stop, daily clicks cap, every, delay in ms, network name, ad unit id

    public undef(String data) {
        String[] pieces = data.split(",");
        // split drops trailing empty fields, so a blank ad unit id leaves only seven pieces and the
        // record falls back to all zeros; pieces past the eighth are ignored.
        if (pieces.length > 7) {
            if (isNumeric(pieces[0].replace(" ", "")) && isNumeric(pieces[1].replace(" ", "")) && isNumeric(pieces[2].replace(" ", "")) && isNumeric(pieces[3].replace(" ", "")) && isNumeric(pieces[4].replace(" ", "")) && isNumeric(pieces[5].replace(" ", ""))) {
                // Spaces are stripped anywhere in a field, not just at the ends, so " 1 2" parses
                // as 12.
                this.delegated = Long.parseLong(pieces[0].replace(" ", ""));
                this.select = Long.parseLong(pieces[1].replace(" ", ""));
                this.author = Long.parseLong(pieces[2].replace(" ", ""));
                this.jerseys = Long.parseLong(pieces[3].replace(" ", ""));
                this.surprising = Long.parseLong(pieces[4].replace(" ", ""));
                // A parsed record always has every (surprising) at least 1. Only the zeroed
                // fallback holds 0, which tells the two apart.
                if (this.surprising < 1) {
                    this.surprising = 1;
                }
                this.kaushik = Long.parseLong(pieces[5].replace(" ", ""));
                // The network name is lowercased and the ad unit id keeps its case.
                this.kularanjan = pieces[6].replace(" ", "").toLowerCase();
                this.devesh = pieces[7].replace(" ", "");
            } else {
                this.delegated = 0;
                this.select = 0;
                this.author = 0;
                this.jerseys = 0;
                this.surprising = 0;
                this.kaushik = 0;
                this.kularanjan = "";
                this.devesh = "";
            }
        } else {
            this.delegated = 0;
            this.select = 0;
            this.author = 0;
            this.jerseys = 0;
            this.surprising = 0;
            this.kaushik = 0;
            this.kularanjan = "";
            this.devesh = "";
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

    long delegated;
    long select;
    long author;
    long jerseys;
    long surprising;
    long kaushik;
    String kularanjan;
    String devesh;
}
