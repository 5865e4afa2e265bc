package com.lanvilio.base.view.pickerview.bigkoo.adapter;

import com.lanvilio.base.view.pickerview.contrarywind.adapter.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The min value
     */
    private int minValue;

    /**
     * The max value
     */
    private int maxValue;

    /**
     * Step between two neighbouring values
     */
    private int offset = 1;


    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public NumericWheelAdapter(int minValue, int maxValue, int offset) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.offset = offset;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index * offset;
        }
        // Out-of-range indexes give 0, which can also be a real value.
        return 0;
    }

    @Override
    public int getItemsCount() {
        // E.g. min 0, max 10, offset 3: 10/3 + 1 = 4 items (0, 3, 6, 9). An offset of 0 throws.
        return (maxValue - minValue) / offset + 1;
    }


    @Override
    public int indexOf(Object o) {
      try {
          // Values between steps truncate toward zero. Null, non-Integer or a zero offset returns
          // -1.
          return ((Integer) o - minValue) / offset;
      }catch (Exception e){
       return -1;
      }
    }

}
