package com.lanvilio.mobile.phone.p2p.view.gridpager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal GridLayoutManager with row spans fills its cells column by column. To show pages
 * of row x column items read row by row, the data is reordered page by page, and the last page is
 * filled up with null items.
 */
public class GridPagerUtils {

    public static <T> List<T> transformAndFillEmptyData(List<T> data, int row, int column) {
        int pageSize = row * column;
        int pages = (data.size() + pageSize - 1) / pageSize;
        List<T> dest = new ArrayList<>(pages * pageSize);
        for (int page = 0; page < pages; page++) {
            for (int c = 0; c < column; c++) {
                for (int r = 0; r < row; r++) {
                    int index = page * pageSize + r * column + c;
                    dest.add(index < data.size() ? data.get(index) : null);
                }
            }
        }
        return dest;
    }
}
