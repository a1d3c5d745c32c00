package com.Cat.wallpaper.kittenimage.animal.wallpaper;

public class CatRecord {
    // Comma-separated input: id,start,end,count,minimum,limit,label,tag

    public CatRecord(String data) {
        String[] pieces = data.split(",");
        // split drops trailing empty fields, so a blank tag leaves only seven pieces and the
        // record falls back to all zeros; pieces past the eighth are ignored.
        if (pieces.length > 7) {
            if (isNumeric(pieces[0].replace(" ", "")) && isNumeric(pieces[1].replace(" ", "")) && isNumeric(pieces[2].replace(" ", "")) && !pieces[3].replace(" ", "").equals("") && !pieces[4].replace(" ", "").equals("")) {
                // Spaces are stripped anywhere in a field, not just at the ends, so " 1 2" parses
                // as 12.
                this.id = Long.parseLong(pieces[0].replace(" ", ""));
                this.start = Long.parseLong(pieces[1].replace(" ", ""));
                this.end = Long.parseLong(pieces[2].replace(" ", ""));
                this.count = Long.parseLong(pieces[3].replace(" ", ""));
                this.minimum = Long.parseLong(pieces[4].replace(" ", ""));
                // A parsed record always has minimum at least 1. Only the zeroed fallback holds 0,
                // which tells the two apart.
                if (this.minimum < 1) {
                    this.minimum = 1;
                }
                this.limit = Long.parseLong(pieces[5].replace(" ", ""));
                // The label is lowercased and the tag keeps its case.
                this.label = pieces[6].replace(" ", "").toLowerCase();
                this.tag = pieces[7].replace(" ", "");
            } else {
                this.id = 0;
                this.start = 0;
                this.end = 0;
                this.count = 0;
                this.minimum = 0;
                this.limit = 0;
                this.label = "";
                this.tag = "";
            }
        } else {
            this.id = 0;
            this.start = 0;
            this.end = 0;
            this.count = 0;
            this.minimum = 0;
            this.limit = 0;
            this.label = "";
            this.tag = "";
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

    long id;
    long start;
    long end;
    long count;
    long minimum;
    long limit;
    String label;
    String tag;
}
