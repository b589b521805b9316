package com.Fenvira.aerial.view.free.hd;

/**
 * Holds one parsed comma-separated config line. Fewer than eight fields, or a blank field 3 or 4,
 * leaves every number 0 and both strings empty.
 */
public class russ {
    long first;
    long second;
    long third;
    long fourth;
    long step;
    long fifth;
    String type,id;

    public russ(String s){
        String[] ssArray = s.split(",");

        if(ssArray.length>7) {
            // Only fields 0 to 2 are checked as numbers here. Fields 3 and 4 are only checked to
            // be non-blank once spaces are removed.
            if (!isNumeric(ssArray[0].replace(" ","")) || !isNumeric(ssArray[1].replace(" ","")) || !isNumeric(ssArray[2].replace(" ","")) || ssArray[3].replace(" ","").equals("")|| ssArray[4].replace(" ","").equals("")) {
                this.first = 0;
                this.second = 0;
                this.third = 0;
                this.fourth = 0;
                this.step=0;
                this.fifth = 0;
                this.type = "";
                this.id = "";
            } else {
                this.first = Long.parseLong(ssArray[0].replace(" ",""));
                this.second = Long.parseLong(ssArray[1].replace(" ",""));
                this.third = Long.parseLong(ssArray[2].replace(" ",""));
                this.fourth = Long.parseLong(ssArray[3].replace(" ",""));
                this.step=Long.parseLong(ssArray[4].replace(" ",""));
                // On the parsed path step is at least 1, so a stored "0" or "-5" becomes 1. The
                // zeroed paths leave step at 0.
                if(this.step < 1){
                    this.step = 1;
                }
                this.fifth = Long.parseLong(ssArray[5].replace(" ",""));
                this.type = ssArray[6].replace(" ", "").toLowerCase();
                this.id = ssArray[7].replace(" ", "");
            }
        } else{
            this.first = 0;
            this.second = 0;
            this.third = 0;
            this.fourth = 0;
            this.step=0;
            this.fifth = 0;
            this.type = "";
            this.id = "";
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
