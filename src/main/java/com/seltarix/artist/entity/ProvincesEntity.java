/*
 * Plain public fields holding a province's code, its name and its cities.
 */
package com.seltarix.artist.entity;

import java.util.List;

/**
 * One province of assets/json/cities_provinces.json.
 */
public class ProvincesEntity {

    public String provincecode;
    public String provincename;
    public List<CitiesEntity> cities;
}
