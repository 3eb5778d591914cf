/*
 * Ten int slots with a bitmask recording which were set; copyFrom copies only the other array's
 * set slots, and setSlot ignores indices outside 0–9.
 */
package com.beldazo;

public final class SlotArray {

    public final int[] slots = new int[10];

    public int mask;

    public final int getSlot7OrDefault(){
        // A clear bit 7 yields 65535.
        return (mask & (1 << 7)) > 0 ? slots[7] :65535;
    }

    public final void
    copyFrom(SlotArray other){

        for(int i = 0; i < 10;i++)

            if((other.mask & (1 << i)) != 0)

                setSlot(i, other.slots[i]);
    }

    public final void setSlot(int i, int v){

        if (i < 0 || i >= slots.length) return;

        mask |= (1 << i);

        slots[i] = v;
    }
}
