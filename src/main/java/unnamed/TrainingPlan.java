/*
 * Builds a fixed table of 100 DayMapping rows once, when the class loads, and offers two lookups
 * over it. The rows cover gender 1 and 2, levels 1 to 10 and days 1 to 5, taken from the first
 * three constructor arguments. The static block passes every row through addMapping, which logs
 * and drops any row whose key repeats a stored key, or whose gender and getDay() value together
 * repeat a stored row's. The block then sorts the rows that were kept by the two int keys that
 * KeyExtractor yields for indexes 0 and 1. It publishes them in mappings, wrapped as unmodifiable,
 * only if exactly 100 remain; otherwise mappings is null. getMapping finds a row by position
 * arithmetic and findMappingByKey by scanning, and both only read the shared list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Declared abstract and holding only static members, so it is used through the class itself and
 * never through an instance.
 */
public abstract class TrainingPlan {
    /**
     * Null when the static block ended with fewer or more than 100 rows; otherwise an unmodifiable
     * view, on which add or set calls throw UnsupportedOperationException. Neither lookup checks
     * it for null.
     */
    public static final List mappings;

    static {
        // Raw type, so elements come back as Object and every reader here casts them to
        // DayMapping.
        ArrayList list = new ArrayList();
        // Each row gives the three ints that getMapping's arithmetic uses, then three hex string
        // identifiers and a text label. The first string is shared by all rows of one gender, the
        // second by the five rows of one level, and the third is given per row.
        addMapping(list, new DayMapping(1, 1, 1, "627b7ed97a6d3118ac077ba1", "629f11a6133fee7578d611f4", "627cbc624fb5b8572d248123", "第一天"));
        addMapping(list, new DayMapping(1, 1, 2, "627b7ed97a6d3118ac077ba1", "629f11a6133fee7578d611f4", "627cbc9d7a6d3118ac08b3e7", "第二天"));
        addMapping(list, new DayMapping(1, 1, 3, "627b7ed97a6d3118ac077ba1", "629f11a6133fee7578d611f4", "627cbcc64fb5b8572d24818e", "第三天"));
        addMapping(list, new DayMapping(1, 1, 4, "627b7ed97a6d3118ac077ba1", "629f11a6133fee7578d611f4", "62a6fd17133fee7578dd32e5", "第四天"));
        addMapping(list, new DayMapping(1, 1, 5, "627b7ed97a6d3118ac077ba1", "629f11a6133fee7578d611f4", "62a6fe3bad125f4a7bdc2046", "第五天"));
        addMapping(list, new DayMapping(1, 2, 1, "627b7ed97a6d3118ac077ba1", "629f11f6ad125f4a7bd23d8b", "62a71e8a133fee7578dd4697", "第一天"));
        addMapping(list, new DayMapping(1, 2, 2, "627b7ed97a6d3118ac077ba1", "629f11f6ad125f4a7bd23d8b", "62a71f22ad125f4a7bdc33a1", "第二天"));
        addMapping(list, new DayMapping(1, 2, 3, "627b7ed97a6d3118ac077ba1", "629f11f6ad125f4a7bd23d8b", "62a7244ead125f4a7bdc36f1", "第三天"));
        addMapping(list, new DayMapping(1, 2, 4, "627b7ed97a6d3118ac077ba1", "629f11f6ad125f4a7bd23d8b", "62a7255ead125f4a7bdc378f", "第四天"));
        addMapping(list, new DayMapping(1, 2, 5, "627b7ed97a6d3118ac077ba1", "629f11f6ad125f4a7bd23d8b", "62a725d8133fee7578dd4a8c", "第五天"));
        addMapping(list, new DayMapping(1, 3, 1, "627b7ed97a6d3118ac077ba1", "629f123f133fee7578d612ff", "62a726b7ad125f4a7bdc3839", "第一天"));
        addMapping(list, new DayMapping(1, 3, 2, "627b7ed97a6d3118ac077ba1", "629f123f133fee7578d612ff", "62a7276fad125f4a7bdc389e", "第二天"));
        addMapping(list, new DayMapping(1, 3, 3, "627b7ed97a6d3118ac077ba1", "629f123f133fee7578d612ff", "62a727e2ad125f4a7bdc3949", "第三天"));
        addMapping(list, new DayMapping(1, 3, 4, "627b7ed97a6d3118ac077ba1", "629f123f133fee7578d612ff", "62a728870534fd5ba0ca2e63", "第四天"));
        addMapping(list, new DayMapping(1, 3, 5, "627b7ed97a6d3118ac077ba1", "629f123f133fee7578d612ff", "62a728c4e3c0de5dcaceb794", "第五天"));
        addMapping(list, new DayMapping(1, 4, 1, "627b7ed97a6d3118ac077ba1", "629f1271ad125f4a7bd23de5", "62a72a98e3c0de5dcaceba12", "第一天"));
        addMapping(list, new DayMapping(1, 4, 2, "627b7ed97a6d3118ac077ba1", "629f1271ad125f4a7bd23de5", "62a72a9d0534fd5ba0ca30da", "第二天"));
        addMapping(list, new DayMapping(1, 4, 3, "627b7ed97a6d3118ac077ba1", "629f1271ad125f4a7bd23de5", "62a72aa7e3c0de5dcaceba19", "第三天"));
        addMapping(list, new DayMapping(1, 4, 4, "627b7ed97a6d3118ac077ba1", "629f1271ad125f4a7bd23de5", "62a72aaa0534fd5ba0ca30e3", "第四天"));
        addMapping(list, new DayMapping(1, 4, 5, "627b7ed97a6d3118ac077ba1", "629f1271ad125f4a7bd23de5", "62a72aac0534fd5ba0ca30e7", "第五天"));
        addMapping(list, new DayMapping(1, 5, 1, "627b7ed97a6d3118ac077ba1", "629f12cc133fee7578d61365", "62a72dd0e3c0de5dcacebe98", "第一天"));
        addMapping(list, new DayMapping(1, 5, 2, "627b7ed97a6d3118ac077ba1", "629f12cc133fee7578d61365", "62a72dd3e3c0de5dcacebea1", "第二天"));
        addMapping(list, new DayMapping(1, 5, 3, "627b7ed97a6d3118ac077ba1", "629f12cc133fee7578d61365", "62a72dd6e3c0de5dcacebea4", "第三天"));
        addMapping(list, new DayMapping(1, 5, 4, "627b7ed97a6d3118ac077ba1", "629f12cc133fee7578d61365", "62a72dd90534fd5ba0ca3542", "第四天"));
        addMapping(list, new DayMapping(1, 5, 5, "627b7ed97a6d3118ac077ba1", "629f12cc133fee7578d61365", "62a72ddbe3c0de5dcacebea7", "第五天"));
        addMapping(list, new DayMapping(1, 6, 1, "627b7ed97a6d3118ac077ba1", "629f130b133fee7578d61390", "62a7300de3c0de5dcacec20f", "第一天"));
        addMapping(list, new DayMapping(1, 6, 2, "627b7ed97a6d3118ac077ba1", "629f130b133fee7578d61390", "62a73011e3c0de5dcacec21b", "第二天"));
        addMapping(list, new DayMapping(1, 6, 3, "627b7ed97a6d3118ac077ba1", "629f130b133fee7578d61390", "62a73014e3c0de5dcacec221", "第三天"));
        addMapping(list, new DayMapping(1, 6, 4, "627b7ed97a6d3118ac077ba1", "629f130b133fee7578d61390", "62a73017e3c0de5dcacec223", "第四天"));
        addMapping(list, new DayMapping(1, 6, 5, "627b7ed97a6d3118ac077ba1", "629f130b133fee7578d61390", "62a7301a0534fd5ba0ca389d", "第五天"));
        addMapping(list, new DayMapping(1, 7, 1, "627b7ed97a6d3118ac077ba1", "629f1347133fee7578d613a2", "62a7df850534fd5ba0cb172b", "第一天"));
        addMapping(list, new DayMapping(1, 7, 2, "627b7ed97a6d3118ac077ba1", "629f1347133fee7578d613a2", "62a7df88e3c0de5dcacfa0c2", "第二天"));
        addMapping(list, new DayMapping(1, 7, 3, "627b7ed97a6d3118ac077ba1", "629f1347133fee7578d613a2", "62a7df8b0534fd5ba0cb172e", "第三天"));
        addMapping(list, new DayMapping(1, 7, 4, "627b7ed97a6d3118ac077ba1", "629f1347133fee7578d613a2", "62a7df90e3c0de5dcacfa0c7", "第四天"));
        addMapping(list, new DayMapping(1, 7, 5, "627b7ed97a6d3118ac077ba1", "629f1347133fee7578d613a2", "62a7df920534fd5ba0cb1737", "第五天"));
        addMapping(list, new DayMapping(1, 8, 1, "627b7ed97a6d3118ac077ba1", "629f137ead125f4a7bd23ebb", "62a7e2d4e3c0de5dcacfa82a", "第一天"));
        addMapping(list, new DayMapping(1, 8, 2, "627b7ed97a6d3118ac077ba1", "629f137ead125f4a7bd23ebb", "62a7e2d6e3c0de5dcacfa831", "第二天"));
        addMapping(list, new DayMapping(1, 8, 3, "627b7ed97a6d3118ac077ba1", "629f137ead125f4a7bd23ebb", "62a7e2d80534fd5ba0cb1ea9", "第三天"));
        addMapping(list, new DayMapping(1, 8, 4, "627b7ed97a6d3118ac077ba1", "629f137ead125f4a7bd23ebb", "62a7e2dae3c0de5dcacfa839", "第四天"));
        addMapping(list, new DayMapping(1, 8, 5, "627b7ed97a6d3118ac077ba1", "629f137ead125f4a7bd23ebb", "62a7e2dde3c0de5dcacfa840", "第五天"));
        addMapping(list, new DayMapping(1, 9, 1, "627b7ed97a6d3118ac077ba1", "629f142bad125f4a7bd23f86", "62a7e7030534fd5ba0cb2516", "第一天"));
        addMapping(list, new DayMapping(1, 9, 2, "627b7ed97a6d3118ac077ba1", "629f142bad125f4a7bd23f86", "62a7e706e3c0de5dcacfaeba", "第二天"));
        addMapping(list, new DayMapping(1, 9, 3, "627b7ed97a6d3118ac077ba1", "629f142bad125f4a7bd23f86", "62a7e709e3c0de5dcacfaebc", "第三天"));
        addMapping(list, new DayMapping(1, 9, 4, "627b7ed97a6d3118ac077ba1", "629f142bad125f4a7bd23f86", "62a7e70b0534fd5ba0cb251e", "第四天"));
        addMapping(list, new DayMapping(1, 9, 5, "627b7ed97a6d3118ac077ba1", "629f142bad125f4a7bd23f86", "62a7e70d0534fd5ba0cb2521", "第五天"));
        addMapping(list, new DayMapping(1, 10, 1, "627b7ed97a6d3118ac077ba1", "629f1454133fee7578d61497", "62a7e9a10534fd5ba0cb28c8", "第一天"));
        addMapping(list, new DayMapping(1, 10, 2, "627b7ed97a6d3118ac077ba1", "629f1454133fee7578d61497", "62a7e9a3e3c0de5dcacfb278", "第二天"));
        addMapping(list, new DayMapping(1, 10, 3, "627b7ed97a6d3118ac077ba1", "629f1454133fee7578d61497", "62a7e9a50534fd5ba0cb28d2", "第三天"));
        addMapping(list, new DayMapping(1, 10, 4, "627b7ed97a6d3118ac077ba1", "629f1454133fee7578d61497", "62a7e9a80534fd5ba0cb28d5", "第四天"));
        addMapping(list, new DayMapping(1, 10, 5, "627b7ed97a6d3118ac077ba1", "629f1454133fee7578d61497", "62a7e9aa0534fd5ba0cb28d8", "第五天"));
        // Second block of 50 rows, with 2 as the first argument, in the same level and day order
        // as the first block.
        addMapping(list, new DayMapping(2, 1, 1, "627b7eee4fb5b8572d233f2d", "629eefc7ad125f4a7bd224da", "627cb9757a6d3118ac08b146", "第一天"));
        addMapping(list, new DayMapping(2, 1, 2, "627b7eee4fb5b8572d233f2d", "629eefc7ad125f4a7bd224da", "627cbaa84fb5b8572d247fb0", "第二天"));
        addMapping(list, new DayMapping(2, 1, 3, "627b7eee4fb5b8572d233f2d", "629eefc7ad125f4a7bd224da", "627cbade7a6d3118ac08b232", "第三天"));
        addMapping(list, new DayMapping(2, 1, 4, "627b7eee4fb5b8572d233f2d", "629eefc7ad125f4a7bd224da", "62a7f203e3c0de5dcacfc12b", "第四天"));
        addMapping(list, new DayMapping(2, 1, 5, "627b7eee4fb5b8572d233f2d", "629eefc7ad125f4a7bd224da", "62a7f206e3c0de5dcacfc12e", "第五天"));
        addMapping(list, new DayMapping(2, 2, 1, "627b7eee4fb5b8572d233f2d", "629ef02ead125f4a7bd2251f", "62a7f4dae3c0de5dcacfc55b", "第一天"));
        addMapping(list, new DayMapping(2, 2, 2, "627b7eee4fb5b8572d233f2d", "629ef02ead125f4a7bd2251f", "62a7f4dce3c0de5dcacfc560", "第二天"));
        addMapping(list, new DayMapping(2, 2, 3, "627b7eee4fb5b8572d233f2d", "629ef02ead125f4a7bd2251f", "62a7f4de0534fd5ba0cb3bc6", "第三天"));
        addMapping(list, new DayMapping(2, 2, 4, "627b7eee4fb5b8572d233f2d", "629ef02ead125f4a7bd2251f", "62a7f4e0e3c0de5dcacfc565", "第四天"));
        addMapping(list, new DayMapping(2, 2, 5, "627b7eee4fb5b8572d233f2d", "629ef02ead125f4a7bd2251f", "62a7f4e10534fd5ba0cb3bcd", "第五天"));
        addMapping(list, new DayMapping(2, 3, 1, "627b7eee4fb5b8572d233f2d", "629ef4efad125f4a7bd227d8", "62a7f6e2e3c0de5dcacfc96b", "第一天"));
        addMapping(list, new DayMapping(2, 3, 2, "627b7eee4fb5b8572d233f2d", "629ef4efad125f4a7bd227d8", "62a7f6e3e3c0de5dcacfc96c", "第二天"));
        addMapping(list, new DayMapping(2, 3, 3, "627b7eee4fb5b8572d233f2d", "629ef4efad125f4a7bd227d8", "62a7f6e4e3c0de5dcacfc96d", "第三天"));
        addMapping(list, new DayMapping(2, 3, 4, "627b7eee4fb5b8572d233f2d", "629ef4efad125f4a7bd227d8", "62a7f6e5e3c0de5dcacfc980", "第四天"));
        addMapping(list, new DayMapping(2, 3, 5, "627b7eee4fb5b8572d233f2d", "629ef4efad125f4a7bd227d8", "62a7f6e60534fd5ba0cb4055", "第五天"));
        addMapping(list, new DayMapping(2, 4, 1, "627b7eee4fb5b8572d233f2d", "629ef525133fee7578d5fcda", "62a7fa28e3c0de5dcacfcde1", "第一天"));
        addMapping(list, new DayMapping(2, 4, 2, "627b7eee4fb5b8572d233f2d", "629ef525133fee7578d5fcda", "62a7fa29e3c0de5dcacfcde3", "第二天"));
        addMapping(list, new DayMapping(2, 4, 3, "627b7eee4fb5b8572d233f2d", "629ef525133fee7578d5fcda", "62a7fa2be3c0de5dcacfcde5", "第三天"));
        addMapping(list, new DayMapping(2, 4, 4, "627b7eee4fb5b8572d233f2d", "629ef525133fee7578d5fcda", "62a7fa2ce3c0de5dcacfcde9", "第四天"));
        addMapping(list, new DayMapping(2, 4, 5, "627b7eee4fb5b8572d233f2d", "629ef525133fee7578d5fcda", "62a7fa2de3c0de5dcacfcdff", "第五天"));
        addMapping(list, new DayMapping(2, 5, 1, "627b7eee4fb5b8572d233f2d", "629ef59e133fee7578d5fd21", "62a7fc3de3c0de5dcacfd11e", "第一天"));
        addMapping(list, new DayMapping(2, 5, 2, "627b7eee4fb5b8572d233f2d", "629ef59e133fee7578d5fd21", "62a7fc40e3c0de5dcacfd121", "第二天"));
        addMapping(list, new DayMapping(2, 5, 3, "627b7eee4fb5b8572d233f2d", "629ef59e133fee7578d5fd21", "62a7fc42e3c0de5dcacfd124", "第三天"));
        addMapping(list, new DayMapping(2, 5, 4, "627b7eee4fb5b8572d233f2d", "629ef59e133fee7578d5fd21", "62a7fc44e3c0de5dcacfd126", "第四天"));
        addMapping(list, new DayMapping(2, 5, 5, "627b7eee4fb5b8572d233f2d", "629ef59e133fee7578d5fd21", "62a7fc450534fd5ba0cb482b", "第五天"));
        addMapping(list, new DayMapping(2, 6, 1, "627b7eee4fb5b8572d233f2d", "629ef5d9ad125f4a7bd2285a", "62a800620534fd5ba0cb510b", "第一天"));
        addMapping(list, new DayMapping(2, 6, 2, "627b7eee4fb5b8572d233f2d", "629ef5d9ad125f4a7bd2285a", "62a800640534fd5ba0cb510c", "第二天"));
        addMapping(list, new DayMapping(2, 6, 3, "627b7eee4fb5b8572d233f2d", "629ef5d9ad125f4a7bd2285a", "62a80065e3c0de5dcacfdc75", "第三天"));
        addMapping(list, new DayMapping(2, 6, 4, "627b7eee4fb5b8572d233f2d", "629ef5d9ad125f4a7bd2285a", "62a80067e3c0de5dcacfdc79", "第四天"));
        addMapping(list, new DayMapping(2, 6, 5, "627b7eee4fb5b8572d233f2d", "629ef5d9ad125f4a7bd2285a", "62a800680534fd5ba0cb5112", "第五天"));
        addMapping(list, new DayMapping(2, 7, 1, "627b7eee4fb5b8572d233f2d", "629ef69cad125f4a7bd228bc", "62a826c1e3c0de5dcad02101", "第一天"));
        addMapping(list, new DayMapping(2, 7, 2, "627b7eee4fb5b8572d233f2d", "629ef69cad125f4a7bd228bc", "62a826c90534fd5ba0cb96a5", "第二天"));
        addMapping(list, new DayMapping(2, 7, 3, "627b7eee4fb5b8572d233f2d", "629ef69cad125f4a7bd228bc", "62a826cb0534fd5ba0cb96a7", "第三天"));
        addMapping(list, new DayMapping(2, 7, 4, "627b7eee4fb5b8572d233f2d", "629ef69cad125f4a7bd228bc", "62a826cd0534fd5ba0cb96a9", "第四天"));
        addMapping(list, new DayMapping(2, 7, 5, "627b7eee4fb5b8572d233f2d", "629ef69cad125f4a7bd228bc", "62a826cfe3c0de5dcad02111", "第五天"));
        addMapping(list, new DayMapping(2, 8, 1, "627b7eee4fb5b8572d233f2d", "629ef6fa133fee7578d5fdc8", "62a82acee3c0de5dcad02601", "第一天"));
        addMapping(list, new DayMapping(2, 8, 2, "627b7eee4fb5b8572d233f2d", "629ef6fa133fee7578d5fdc8", "62a82acf0534fd5ba0cb9bd1", "第二天"));
        addMapping(list, new DayMapping(2, 8, 3, "627b7eee4fb5b8572d233f2d", "629ef6fa133fee7578d5fdc8", "62a82ad0e3c0de5dcad02602", "第三天"));
        addMapping(list, new DayMapping(2, 8, 4, "627b7eee4fb5b8572d233f2d", "629ef6fa133fee7578d5fdc8", "62a82ad2e3c0de5dcad02604", "第四天"));
        addMapping(list, new DayMapping(2, 8, 5, "627b7eee4fb5b8572d233f2d", "629ef6fa133fee7578d5fdc8", "62a82ad3e3c0de5dcad02606", "第五天"));
        addMapping(list, new DayMapping(2, 9, 1, "627b7eee4fb5b8572d233f2d", "629ef74bad125f4a7bd22960", "62a82eaa0534fd5ba0cba273", "第一天"));
        addMapping(list, new DayMapping(2, 9, 2, "627b7eee4fb5b8572d233f2d", "629ef74bad125f4a7bd22960", "62a82eae0534fd5ba0cba28f", "第二天"));
        addMapping(list, new DayMapping(2, 9, 3, "627b7eee4fb5b8572d233f2d", "629ef74bad125f4a7bd22960", "62a82eb0e3c0de5dcad02c74", "第三天"));
        addMapping(list, new DayMapping(2, 9, 4, "627b7eee4fb5b8572d233f2d", "629ef74bad125f4a7bd22960", "62a82eb10534fd5ba0cba295", "第四天"));
        addMapping(list, new DayMapping(2, 9, 5, "627b7eee4fb5b8572d233f2d", "629ef74bad125f4a7bd22960", "62a82eb20534fd5ba0cba296", "第五天"));
        addMapping(list, new DayMapping(2, 10, 1, "627b7eee4fb5b8572d233f2d", "629ef776133fee7578d5fe15", "62a83115e3c0de5dcad0301a", "第一天"));
        addMapping(list, new DayMapping(2, 10, 2, "627b7eee4fb5b8572d233f2d", "629ef776133fee7578d5fe15", "62a8311ae3c0de5dcad0301f", "第二天"));
        addMapping(list, new DayMapping(2, 10, 3, "627b7eee4fb5b8572d233f2d", "629ef776133fee7578d5fe15", "62a8311be3c0de5dcad03022", "第三天"));
        addMapping(list, new DayMapping(2, 10, 4, "627b7eee4fb5b8572d233f2d", "629ef776133fee7578d5fe15", "62a8311c0534fd5ba0cba64f", "第四天"));
        addMapping(list, new DayMapping(2, 10, 5, "627b7eee4fb5b8572d233f2d", "629ef776133fee7578d5fe15", "62a8311e0534fd5ba0cba652", "第五天"));

        // List.sort is stable, so rows that tie on both extracted keys keep their insertion order.
        // getMapping's index arithmetic assumes this order puts the rows gender first, then level,
        // then day.
        list.sort(Comparator.comparingInt(new KeyExtractor(0)).thenComparingInt(new KeyExtractor(1)));
        // Two values of the first argument times 50 rows each gives the 100 rows listed above. A
        // row that addMapping refused brings the count down to 99 or fewer, and then no table is
        // published.
        if(list.size() != 100) {
            PlanLog.error("Incomplete mapping");
            // With mappings left null, any later getMapping or findMappingByKey call that passes
            // the argument checks throws NullPointerException on its first access to the list.
            mappings = null;
        } else {
            // The wrapper is a view over list. Since list is referenced nowhere else once this
            // block ends, the published table cannot change after loading.
            mappings = Collections.unmodifiableList(list);
        }
    }

    /**
     * Does a linear scan of the rows stored so far, so adding all 100 rows costs about 100*99/2 =
     * 4950 comparisons. A refused row is only logged, and the method returns without adding it.
     * The caller can notice the refusal only through the list size, which the static block checks.
     */
    public static void addMapping(ArrayList list, DayMapping newItem) {
        for(Iterator iterator = list.iterator(); iterator.hasNext();) {
            DayMapping obj = (DayMapping)iterator.next();
            // && binds tighter than ||, so this reads: same key, or else both same gender and same
            // getDay() value. The stored row's key is the receiver of equals.
            if(obj.key.equals(newItem.key) || obj.gender == newItem.gender && obj.getDay() == newItem.getDay()) {
                PlanLog.error("Duplicate training day mapping");
                // Returning at the first clash logs at most one error per refused row and skips
                // the rest of the scan.
                return;
            }
        }

        // Appends at the end. The order of insertion matters only for ties, since the static block
        // sorts the whole list afterwards.
        list.add(newItem);
    }

    /**
     * Checks gender, level and day, logging a warning and returning null on any failure, then
     * indexes the sorted list directly, without checking that the row found carries the requested
     * numbers. Example: gender 2, level 3, day 4 gives (2-1)*50 + (3-1)*5 + 4 - 1 = 50 + 10 + 3 =
     * 63. The extremes 1,1,1 and 2,10,5 give 0 and 99, so every accepted input stays inside the
     * 100-row list.
     */
    public static DayMapping getMapping(int gender, int level, int day) {
        // Any value other than 1 or 2, including 0 and negatives, is refused before the level and
        // day ranges are looked at.
        if(gender != 1 && gender != 2) {
            PlanLog.warn("Unknown gender");
            return null;
        }

        // Both bounds are inclusive. Without this check, bad input would land on another row
        // instead of failing: gender 1, level 11, day 1 would compute index 50, the first row of
        // gender 2, and day 6 would spill into the next level.
        if(level < 1 || level > 10 || day < 1 || day > 5) {
            PlanLog.warn("Only levels 1..10, days 1..5 belong to v1.3");
            return null;
        }

        // 50 entries per gender, 5 per level
        return (DayMapping)mappings.get(
            (gender - 1) * 50 +
            (level - 1) * 5 +
            day - 1);
    }

    /**
     * Returns the first row, in sorted order, whose gender and key both match, or null if none
     * does. Unlike getMapping, it needs no level or day and does not rely on row positions, at the
     * cost of up to 100 comparisons per call.
     */
    public static DayMapping findMappingByKey(int gender, String key) {
        // Same gender guard as getMapping, applied before the list is read, so an unknown gender
        // returns null even when mappings is null.
        if(gender != 1 && gender != 2) {
            PlanLog.warn("Unknown gender");
            return null;
        }

        for(Iterator iterator = mappings.iterator(); iterator.hasNext();) {
            DayMapping mapping = (DayMapping)iterator.next();
            // Gender is compared first, so rows of the other gender skip the string comparison. A
            // null key argument matches no row, since equals(null) returns false under the equals
            // contract.
            if(mapping.gender == gender && mapping.key.equals(key)) {
                return mapping;
            }
        }

        // Reached when no row of that gender carries the key, including when the key exists only
        // under the other gender.
        return null;
    }
}
