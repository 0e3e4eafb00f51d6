/*
 * Static helpers for the card game: a shared Random for range and modulo draws, one-record
 * persistence in MIDP record stores (raw bytes, UTF-8 strings, a single byte), and rules for
 * judging hands. The string and byte helpers go through saveRecord and loadRecord, which keep each
 * named store to record ID 1. Hand rules read a card's rank as value / 4: getHandType turns a card
 * array into a type code, and isHigherHand compares two arrays using those codes. isWinningHand
 * checks a hand of at least 13 cards for winning patterns. The class initializer creates the
 * generator, and after clears, cinitclone must run again before any random call.
 */
package game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtil
{

    public static void cinitclone()
    {
        rng = new Random();
    }

    /**
     * Returns a value in [_min, _max): randomRange(3, 7) is 3 + nextInt(4), so 3 to 6. An empty or
     * reversed range returns _min without drawing.
     */
    public static int randomRange(int _min, int _max)
    {
        if(_min >= _max)
            return _min;
        else
            return _min + rng.nextInt(_max - _min);
    }

    /**
     * The remainder keeps the sign of nextInt(), so x = 4 gives -3 to 3. x = 0 throws
     * ArithmeticException.
     */
    public static int nextRandom(int x)
    {
        return rng.nextInt() % x;
    }

    public static void saveRecord(String name, byte data[]) throws RecordStoreException
    {
        // Creates the store if it is absent. The first record added gets ID 1, which loadRecord
        // reads.
        RecordStore _rs = RecordStore.openRecordStore(name, true);
        // A store that already has records is overwritten at ID 1, so each name holds one value.
        if(_rs.getNumRecords() > 0)
            _rs.setRecord(1, data, 0, data.length);
        else
            _rs.addRecord(data, 0, data.length);
        _rs.closeRecordStore();
    }

    public static void deleteRecord(String name) throws RecordStoreException
    {
        RecordStore.deleteRecordStore(name);
    }

    public static byte[] loadRecord(String _data)
    {
        try
        {
            // Opens without creating, so a missing store, like any other failure, yields null
            // instead of an exception.
            RecordStore _rs = RecordStore.openRecordStore(_data, false);
            byte _data2[] = _rs.getRecord(1);
            _rs.closeRecordStore();
            return _data2;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    public static void saveString(String _key, String _value)
    {
        try
        {
            saveRecord(_key, _value.getBytes("UTF-8"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String loadString(String data)
    {
        byte _data[] = loadRecord(data);
        if(_data == null)
            return null;
        try
        {
            return new String(_data, "UTF-8");
        }
        catch(Exception _ex)
        {
            // Falls back to the platform default charset if UTF-8 decoding throws.
            return new String(_data);
        }
    }

    public static void saveByte(String path, int data)
    {
        try
        {
            // Only the low 8 bits are kept: 300 is stored as 44.
            saveRecord(path, new byte[] {(byte) data});
        }
        catch(Exception _ex) { }
    }

    public static int loadByte(String _data)
    {
        byte _data2[] = loadRecord(_data);
        // -1 means no record. The byte comes back signed, so 200 reads as -56.
        if(_data2 == null)
            return -1;
        else
            return _data2[0];
    }

    public static void clearVector(Vector v)
    {
        if(v != null)
            v.removeAllElements();
    }

    // A card's value divided by 4 gives its rank.
    public static boolean isWinningHand(Vector vector, boolean allowFourLowest)
    {
        // Each element must be a PlantSprite. The checks read positions 0 to 12, so at least 13
        // cards are needed.
        byte cards[] = new byte[vector.size()];
        for(int i = 0; i < cards.length; i++)
            cards[i] = ((PlantSprite)vector.elementAt(i)).spriteIndex;

        // Stops at the first position from 9 whose rank is not 12. Reaching 13 means positions 9
        // to 12 all hold rank 12.
        int j = 9;
        do
        {
            if(j >= 13 || cards[j] / 4 != 12)
                break;
            j++;
        } while(true);
        if(j == 13)
            return true;
        // Counts leading rank-0 cards. Four of them win only when allowFourLowest is set.
        for(j = 0; j < 4 && cards[j] / 4 == 0; j++) { }
        if(j == 4 && allowFourLowest)
            return true;
        // k counts steps where the next rank is one higher and not 12, and equal neighbours are
        // passed over. For example, ranks 0 to 11 followed by 12 reach k = 11 and win.
        int k = 0;
        for(j = 0; j < 12; j++)
            if(cards[j] / 4 == cards[j + 1] / 4 - 1 && cards[j + 1] / 4 != 12)
                k++;
            else
            if(cards[j] / 4 != cards[j + 1] / 4)
                break;

        if(k >= 11)
            return true;
        int l = 0;
        // Jumps past each matched pair, so 5,5,5 counts once. Six pairs win.
        for(j = 0; j < 12; j++)
            if(cards[j] / 4 == cards[j + 1] / 4)
            {
                l++;
                j++;
            }

        if(l >= 6)
            return true;
        // longest run of consecutive pairs
        byte hand[] = cards;
        k = 0;
        int i1 = 0;
        // i1 is odd right after a pair completes, when the next rank up is expected. It is even
        // after stepping to that rank, when its twin is expected. For example, 3,3,4,4,5,5,6,6,7,7
        // drives i1 to 9.
        for(int j1 = 0; j1 < hand.length - 1 && hand.length < 48; j1++)
        {
            if(i1 == 0 && hand[j1] / 4 == hand[j1 + 1] / 4)
            {
                i1 = 1;
            } else
            if(i1 % 2 == 1)
            {
                if(hand[j1] / 4 == hand[j1 + 1] / 4 - 1)
                {
                    i1++;
                } else
                if(hand[j1] / 4 != hand[j1 + 1] / 4)
                {
                    if(i1 > k)
                        k = i1;
                    i1 = 0;
                }
            } else
            if(hand[j1] / 4 == hand[j1 + 1] / 4)
            {
                i1++;
            } else
            {
                if(i1 > k)
                    k = i1;
                i1 = 0;
            }
        }

        if(i1 > k)
            k = i1;
        // Turns the run length into whole pairs: 9 gives 5 and wins, while 2, a pair plus one
        // card, gives 1.
        if((k + 1) / 2 >= 5)
            return true;
        else
            return false;
    }

    /**
     * Compares cards by position, so multi-card types are found only in ascending order. Codes: 0
     * one card, 2 two, 3 three, 6 four of a rank, 4 and 5 three and four consecutive pairs, 1 a
     * run of three or more; -1 otherwise, including empty.
     */
    public static byte getHandType(byte cards[])
    {
        if(cards.length == 1)
            return 0;
        if(cards.length == 2 && cards[0] / 4 == cards[1] / 4)
            return 2;
        if(cards.length == 3 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4)
            return 3;
        boolean isThreePairRun = false;
        if(cards.length == 6)
        {
            isThreePairRun = true;
            // Odd steps need equal ranks and even steps a rise of one, so 4,4,5,5,6,6 passes.
            for(int k = 1; k < cards.length; k++)
            {
                if(k % 2 == 1 && cards[k - 1] / 4 != cards[k] / 4)
                    isThreePairRun = false;
                if(k % 2 == 0 && cards[k - 1] / 4 != cards[k] / 4 - 1)
                    isThreePairRun = false;
            }

        }
        boolean isFourPairRun = false;
        if(cards.length == 8)
        {
            isFourPairRun = true;
            for(int l = 1; l < cards.length; l++)
            {
                if(l % 2 == 1 && cards[l - 1] / 4 != cards[l] / 4)
                    isFourPairRun = false;
                if(l % 2 == 0 && cards[l - 1] / 4 != cards[l] / 4 - 1)
                    isFourPairRun = false;
            }

        }
        if(cards.length == 4 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4)
            return 6;
        if(isThreePairRun)
            return 4;
        if(isFourPairRun)
            return 5;
        boolean isStraight = false;
        if(cards.length >= 3)
        {
            isStraight = true;
            if(isStraight)
            {
                for(int i1 = 1; i1 < cards.length; i1++)
                    if(cards[i1 - 1] / 4 != cards[i1] / 4 - 1)
                        isStraight = false;

                // A run ending on rank 12 is not accepted: ranks 10, 11, 12 return -1.
                if(isStraight && cards[cards.length - 1] / 4 == 12)
                    isStraight = false;
            }
        }
        if(isStraight)
            return 1;
        return -1;
    }

    /**
     * Same-type comparisons use raw card values at a fixed position, so cards of equal rank are
     * ordered by value % 4.
     */
    public static boolean isHigherHand(byte cards[], byte type, byte other[], byte otherType)
    {
        switch(otherType)
        {
        case -1: 
            // When both types are -1, control falls into case 0, where every check then fails.
            if(type != -1)
                return true;
            // fall through

        case 0:
            if(type == 0 && cards[0] > other[0])
                return true;
            // A single card of rank 12 is also beaten by types 4, 5 and 6.
            if(other[0] / 4 == 12 && (type == 4 || type == 5 || type == 6))
                return true;
            break;

        case 1:
            // Runs must have the same length, and the last card decides.
            if(type == 1 && cards.length == other.length && cards[cards.length - 1] > other[other.length - 1])
                return true;
            break;

        case 2:
            if(type == 2 && cards[1] > other[1])
                return true;
            if(other[0] / 4 == 12 && (type == 6 || type == 5))
                return true;
            break;

        case 3:
            if(type == 3 && cards[2] > other[2])
                return true;
            break;

        case 4:
            // && binds tighter than ||, so types 6 and 5 beat type 4 whatever their cards.
            if(type == 4 && cards[5] > other[5] || type == 6 || type == 5)
                return true;
            break;

        case 5:
            if(type == 5 && cards[7] > other[7])
                return true;
            break;

        case 6:
            // Type 5 beats type 6 regardless of cards.
            if(type == 6 && cards[3] > other[3] || type == 5)
                return true;
            break;
        }
        return false;
    }

    public static void clears()
    {
        rng = null;
    }

    /**
     * Registers with Static, then creates rng so the random helpers work without setup.
     */
    static
    {
        Static.regClass(41);
        cinitclone();
    }

    /**
     * Shared by randomRange and nextRandom. It is null after clears until cinitclone runs.
     */
    private static Random rng;
}
