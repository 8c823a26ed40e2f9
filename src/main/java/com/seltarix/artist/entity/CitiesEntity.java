/*
 * Plain public fields holding a city's code and name, as read from the city data.
 */
package com.seltarix.artist.entity;

/**
 * One city of a ProvincesEntity.
 */
public class CitiesEntity {

    public String citycode;
    public String cityname;
}
