package com.dalveria.wallpaper;

/**
 * Turns a comma-separated spec string into the numeric limits and two strings that the screens use
 * to gate and load ads. Spaces are removed from each part before it is used. A spec with fewer
 * than eight parts, or with a non-integer among the first six, leaves every number 0 and both
 * strings empty. Field order differs from position: part 1 is timeline and part 2 is hammond.
 */
public class muralimanohar {
    long scent;
    long hammond;
    long timeline;
    String marrow;
    String parin;

    long minolta;
    long counters;
    long mosque;

    // Parses a comma-separated list of at least eight values; anything malformed yields zeros and empty strings.
    public muralimanohar(String spec) {
        // For example, "3, 5, 2, 0, 0, 1, Net, id" gives eight parts; after spaces are removed:
        // scent 3, timeline 5, hammond 2, minolta 0, counters raised to 1, mosque 1, marrow "net",
        // parin "id".
        String[] parts = spec.split(",");

        if (parts.length > 7) {
            // Parts 0 to 2 are checked first and parts 3 to 5 second; either failure ends in the
            // all-zero result.
            if (isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", "")) && isNumeric(parts[2].replace(" ", ""))) {
                if (!isNumeric(parts[3].replace(" ", "")) || !isNumeric(parts[4].replace(" ", "")) || !isNumeric(parts[5].replace(" ", ""))) {
                    this.scent = 0;
                    this.hammond = 0;
                    this.timeline = 0;

                    this.minolta = 0;
                    this.counters = 0;
                    this.mosque = 0;

                    this.marrow = "";
                    this.parin = "";
                    return;
                }
                this.scent = Long.parseLong(parts[0].replace(" ", ""));
                this.timeline = Long.parseLong(parts[1].replace(" ", ""));
                this.hammond = Long.parseLong(parts[2].replace(" ", ""));

                this.minolta = Long.parseLong(parts[3].replace(" ", ""));
                this.counters = Long.parseLong(parts[4].replace(" ", ""));
                // The floor of 1 applies only on this success path, so counters is 0 after any
                // failed parse.
                if (this.counters < 1) this.counters = 1;
                this.mosque = Long.parseLong(parts[5].replace(" ", ""));

                // Parts after index 7 are ignored, and only marrow is lowercased.
                this.marrow = parts[6].replace(" ", "").toLowerCase();
                this.parin = parts[7].replace(" ", "");
                return;
            } else {
                this.scent = 0;
                this.hammond = 0;
                this.timeline = 0;

                this.minolta = 0;
                this.counters = 0;
                this.mosque = 0;

                this.marrow = "";
                this.parin = "";
                return;
            }
        } else {
            this.scent = 0;
            this.hammond = 0;
            this.timeline = 0;

            this.minolta = 0;
            this.counters = 0;
            this.mosque = 0;

            this.marrow = "";
            this.parin = "";
            return;
        }
    }

    /**
     * True when the string parses as a long, with an optional sign; an empty string or a value out
     * of long range gives false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
