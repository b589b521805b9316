package com.Fenvira.aerial.view.free.hd;

/**
 * Holds one parsed comma-separated config line. Fewer than eight fields, or a field 0 to 5 that is
 * not a number, leaves every number 0 and both strings empty.
 */
public class russ {
    long babies;
    long ending;
    long clones;
    long majors;
    long daniel;
    long watershed;
    String kane,took;

    public russ(String s){
        String[] ssArray = s.split(",");

        if(ssArray.length>7) {
            // Fields 0 to 5 must be numbers once spaces are removed.
            if (!isNumeric(ssArray[0].replace(" ","")) || !isNumeric(ssArray[1].replace(" ","")) || !isNumeric(ssArray[2].replace(" ","")) || !isNumeric(ssArray[3].replace(" ",""))|| !isNumeric(ssArray[4].replace(" ","")) || !isNumeric(ssArray[5].replace(" ",""))) {
                this.babies = 0;
                this.ending = 0;
                this.clones = 0;
                this.majors = 0;
                this.daniel=0;
                this.watershed = 0;
                this.kane = "";
                this.took = "";
            } else {
                this.babies = Long.parseLong(ssArray[0].replace(" ",""));
                this.ending = Long.parseLong(ssArray[1].replace(" ",""));
                this.clones = Long.parseLong(ssArray[2].replace(" ",""));
                this.majors = Long.parseLong(ssArray[3].replace(" ",""));
                this.daniel=Long.parseLong(ssArray[4].replace(" ",""));
                // On the parsed path daniel is at least 1, so a stored "0" or "-5" becomes 1. The
                // zeroed paths leave daniel at 0.
                if(this.daniel < 1){
                    this.daniel = 1;
                }
                this.watershed = Long.parseLong(ssArray[5].replace(" ",""));
                this.kane = ssArray[6].replace(" ", "").toLowerCase();
                this.took = ssArray[7].replace(" ", "");
            }
        } else{
            this.babies = 0;
            this.ending = 0;
            this.clones = 0;
            this.majors = 0;
            this.daniel=0;
            this.watershed = 0;
            this.kane = "";
            this.took = "";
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
