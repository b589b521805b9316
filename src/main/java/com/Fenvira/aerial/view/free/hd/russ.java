package com.Fenvira.aerial.view.free.hd;

/**
 * Holds one parsed comma-separated config line. Fewer than eight fields, or a field 0 to 5 that is
 * not a number, leaves every number 0 and both strings empty.
 */
public class russ {
    long maxShows;
    long maxClicks;
    long skipFirst;
    long itemLimit;
    long interval;
    long waitMillis;
    String network,adUnitId;

    public russ(String s){
        String[] fields = s.split(",");

        if(fields.length>7) {
            // Fields 0 to 5 must be numbers once spaces are removed.
            if (!isNumeric(fields[0].replace(" ","")) || !isNumeric(fields[1].replace(" ","")) || !isNumeric(fields[2].replace(" ","")) || !isNumeric(fields[3].replace(" ",""))|| !isNumeric(fields[4].replace(" ","")) || !isNumeric(fields[5].replace(" ",""))) {
                this.maxShows = 0;
                this.maxClicks = 0;
                this.skipFirst = 0;
                this.itemLimit = 0;
                this.interval=0;
                this.waitMillis = 0;
                this.network = "";
                this.adUnitId = "";
            } else {
                this.maxShows = Long.parseLong(fields[0].replace(" ",""));
                this.maxClicks = Long.parseLong(fields[1].replace(" ",""));
                this.skipFirst = Long.parseLong(fields[2].replace(" ",""));
                this.itemLimit = Long.parseLong(fields[3].replace(" ",""));
                this.interval=Long.parseLong(fields[4].replace(" ",""));
                // On the parsed path interval is at least 1, so a stored "0" or "-5" becomes 1. The
                // zeroed paths leave interval at 0.
                if(this.interval < 1){
                    this.interval = 1;
                }
                this.waitMillis = Long.parseLong(fields[5].replace(" ",""));
                this.network = fields[6].replace(" ", "").toLowerCase();
                this.adUnitId = fields[7].replace(" ", "");
            }
        } else{
            this.maxShows = 0;
            this.maxClicks = 0;
            this.skipFirst = 0;
            this.itemLimit = 0;
            this.interval=0;
            this.waitMillis = 0;
            this.network = "";
            this.adUnitId = "";
        }
    }

    /**
     * True exactly when Long.parseLong accepts the text: an optional sign, then digits within long
     * range.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
