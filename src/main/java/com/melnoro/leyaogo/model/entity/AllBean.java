/*
 * Read-only model of three-level region data: a province with its id and name holds cities, and
 * each city holds its districts as CountryEntity items. There are no setters or constructors, so
 * the private fields can only be filled by reflection, such as a JSON parser. Getters return the
 * held lists as they are, and these are null if never filled.
 */
package com.melnoro.leyaogo.model.entity;

import java.util.List;

/**
 * A province of assets/cityforaddress.json with its cities and their districts.
 */
public class AllBean {
    private String id;
    private String province;
    private List<CityEntity> cityList;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public static class CityEntity {
        private String id;
        private String city;
        private List<CountryEntity> countryList;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public List<CountryEntity> getCountryList() {
            return countryList;
        }

        public static class CountryEntity {
            private String id;
            private String country;

            public String getId() {
                return id;
            }

            public String getCountry() {
                return country;
            }
        }
    }
}
