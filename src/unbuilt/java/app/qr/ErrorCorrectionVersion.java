/*
 * Describes one symbol size in a fixed table of thirty versions: each entry keeps its module
 * dimensions, region sizes and error-correction block layout, and derives its total codeword count
 * once, at construction, by summing over its block groups. VERSIONS is built in a static
 * initializer, so every entry's constructor runs while the class loads, and toString reports only
 * the version number.
 */
package app.qr;

import codewords.ECBlocks;
import blocks.BlockGroup;

public final class ErrorCorrectionVersion {
    public final int dimension;
    public final int columns;
    public final int regionRows;
    public final int regionColumns;
    public final ECBlocks ecBlocks;
    /**
     * Sum over all block groups of data codewords plus error-correction codewords, times that
     * group's block count; fixed once the constructor finishes.
     */
    public final int totalCodewords;
    public final int version;

    /**
     * Reads ecBlocks.blockGroups straight away, so ecBlocks and its group array must already be
     * filled in; a null ecBlocks or a null group array throws NullPointerException here.
     */
    public ErrorCorrectionVersion(int version, int dimension, int columns, int regionRows, int regionColumns, ECBlocks ecBlocks) {
        this.version = version;
        this.dimension = dimension;
        this.columns = columns;
        this.regionRows = regionRows;
        this.regionColumns = regionColumns;
        this.ecBlocks = ecBlocks;
        BlockGroup[] blockGroups = (BlockGroup[]) ecBlocks.blockGroups;
        int total = 0;

        // Each block of a group holds its data codewords plus the error-correction codewords.
        for (BlockGroup group : blockGroups) {
            int count = group.count;
            // For example, a group of 2 blocks with 10 data codewords each, under 7
            // error-correction codewords per block, adds (10 + 7) * 2 = 34 to the total.
            total += (group.dataCodewords + ecBlocks.ecCodewords) * count;
        }

        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.version);
    }

    /**
     * Ordered so that VERSIONS[i].version is i + 1; the first 24 entries have equal dimension and
     * columns and equal region rows and columns, while the last six differ in both.
     */
    public static final ErrorCorrectionVersion[] VERSIONS;

    static {
        // Version 24 is the only entry with two block groups, so its ECBlocks is built by setting
        // fields; blockGroups has to be assigned before its ErrorCorrectionVersion is created
        // below, because that constructor sums the groups immediately.
        ECBlocks version24Blocks = new ECBlocks();
        version24Blocks.ecCodewords = 62;
        version24Blocks.blockGroups = new BlockGroup[]{new BlockGroup(8, 156, 3), new BlockGroup(2, 155, 3)};
        VERSIONS = new ErrorCorrectionVersion[]{new ErrorCorrectionVersion(1, 10, 10, 8, 8, new ECBlocks(5, new BlockGroup(1, 3, 3))), new ErrorCorrectionVersion(2, 12, 12, 10, 10, new ECBlocks(7, new BlockGroup(1, 5, 3))), new ErrorCorrectionVersion(3, 14, 14, 12, 12, new ECBlocks(10, new BlockGroup(1, 8, 3))), new ErrorCorrectionVersion(4, 16, 16, 14, 14, new ECBlocks(12, new BlockGroup(1, 12, 3))), new ErrorCorrectionVersion(5, 18, 18, 16, 16, new ECBlocks(14, new BlockGroup(1, 18, 3))), new ErrorCorrectionVersion(6, 20, 20, 18, 18, new ECBlocks(18, new BlockGroup(1, 22, 3))), new ErrorCorrectionVersion(7, 22, 22, 20, 20, new ECBlocks(20, new BlockGroup(1, 30, 3))), new ErrorCorrectionVersion(8, 24, 24, 22, 22, new ECBlocks(24, new BlockGroup(1, 36, 3))), new ErrorCorrectionVersion(9, 26, 26, 24, 24, new ECBlocks(28, new BlockGroup(1, 44, 3))), new ErrorCorrectionVersion(10, 32, 32, 14, 14, new ECBlocks(36, new BlockGroup(1, 62, 3))), new ErrorCorrectionVersion(11, 36, 36, 16, 16, new ECBlocks(42, new BlockGroup(1, 86, 3))), new ErrorCorrectionVersion(12, 40, 40, 18, 18, new ECBlocks(48, new BlockGroup(1, 114, 3))), new ErrorCorrectionVersion(13, 44, 44, 20, 20, new ECBlocks(56, new BlockGroup(1, 144, 3))), new ErrorCorrectionVersion(14, 48, 48, 22, 22, new ECBlocks(68, new BlockGroup(1, 174, 3))), new ErrorCorrectionVersion(15, 52, 52, 24, 24, new ECBlocks(42, new BlockGroup(2, 102, 3))), new ErrorCorrectionVersion(16, 64, 64, 14, 14, new ECBlocks(56, new BlockGroup(2, 140, 3))), new ErrorCorrectionVersion(17, 72, 72, 16, 16, new ECBlocks(36, new BlockGroup(4, 92, 3))), new ErrorCorrectionVersion(18, 80, 80, 18, 18, new ECBlocks(48, new BlockGroup(4, 114, 3))), new ErrorCorrectionVersion(19, 88, 88, 20, 20, new ECBlocks(56, new BlockGroup(4, 144, 3))), new ErrorCorrectionVersion(20, 96, 96, 22, 22, new ECBlocks(68, new BlockGroup(4, 174, 3))), new ErrorCorrectionVersion(21, 104, 104, 24, 24, new ECBlocks(56, new BlockGroup(6, 136, 3))), new ErrorCorrectionVersion(22, 120, 120, 18, 18, new ECBlocks(68, new BlockGroup(6, 175, 3))), new ErrorCorrectionVersion(23, 132, 132, 20, 20, new ECBlocks(62, new BlockGroup(8, 163, 3))), new ErrorCorrectionVersion(24, 144, 144, 22, 22, version24Blocks), new ErrorCorrectionVersion(25, 8, 18, 6, 16, new ECBlocks(7, new BlockGroup(1, 5, 3))), new ErrorCorrectionVersion(26, 8, 32, 6, 14, new ECBlocks(11, new BlockGroup(1, 10, 3))), new ErrorCorrectionVersion(27, 12, 26, 10, 24, new ECBlocks(14, new BlockGroup(1, 16, 3))), new ErrorCorrectionVersion(28, 12, 36, 10, 16, new ECBlocks(18, new BlockGroup(1, 22, 3))), new ErrorCorrectionVersion(29, 16, 36, 14, 16, new ECBlocks(24, new BlockGroup(1, 32, 3))), new ErrorCorrectionVersion(30, 16, 48, 14, 22, new ECBlocks(28, new BlockGroup(1, 49, 3)))};
    }
}
