/*
 * Parses the bundled babyrecords raw resource as CSV into BabyRecord objects. Each data row is
 * read by column name and trimmed, its gender word becomes a code, and its shortlist flag is set
 * to 0.
 */
package com.zenvodor.androidapps.christianbabynames.data;

import android.content.Context;

import com.zenvodor.androidapps.christianbabynames.R;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class BabyRecordReader {

    private static final String[] COLUMNS = new String[] {
            "NAME",
            "MEANING",
            "GENDER"
    };

    public static List<BabyRecord> readBabyRecords(Context context) throws IOException {

        // The header names are bound to columns by position and the file's first line is skipped
        // as a header, so a row such as " Abel , breath ,Boy" gives name Abel, meaning breath and
        // gender 0.
        CSVFormat format = CSVFormat.DEFAULT.withHeader(COLUMNS).withSkipHeaderRecord(true);
        InputStream inputStream = context.getResources().openRawResource(R.raw.babyrecords);
        Reader reader = new InputStreamReader(inputStream);

        CSVParser parser = new CSVParser(reader,format);

       // All rows are read into memory at once before any conversion.
       List<CSVRecord> records = parser.getRecords();
        List<BabyRecord> babyRecords = new ArrayList<BabyRecord>();
        for (CSVRecord record : records) {
             String name = record.get(COLUMNS[0]);
             String meaning = record.get(COLUMNS[1]);
             String gender = record.get(COLUMNS[2]);
            BabyRecord babyRecord = new BabyRecord();
            babyRecord.setName(name.trim());
            babyRecord.setMeaning(meaning.trim());
            // Gender text is matched case-insensitively after trimming: boy gives 0, girl gives 1,
            // and anything else gives -1.
            if (gender.trim().equalsIgnoreCase("boy")) {
               babyRecord.setGender(0);
            } else if (gender.trim().equalsIgnoreCase("girl")) {
                babyRecord.setGender(1);
            } else {
                babyRecord.setGender(-1);
            }

            babyRecord.setShortlisted(0);
            babyRecords.add(babyRecord);


        }
        reader.close();
        parser.close();
        return babyRecords;
    }


}
