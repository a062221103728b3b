/*
 * Carries one address record as read-only fields. The list adapters show contact, phone and the
 * address and fullAddress fields, and treat def "1" as the default address.
 */
package com.ixtabex.yjware.Beans;

/**
 * Holds the receiving address row type.
 */
public class AddressBean {

    public static class Address {

        private String id;
        private String contact;
        private String phone;
        private String provinceId;
        private String cityId;
        private String areaId;
        private String address;
        /**
         * Shown directly after address with no separator between them.
         */
        private String fullAddress;
        /**
         * Only the exact string "1" counts as default; null or any other value is treated as not
         * default.
         */
        private String def;

        public String getId() {
            return id;
        }

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAddress() {
            return address;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getDef() {
            return def;
        }
    }
}
