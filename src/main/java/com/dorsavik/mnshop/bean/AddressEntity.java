/*
 * Wrapper that holds a list of Address records and nothing else.
 */
package com.dorsavik.mnshop.bean;

import com.dorsavik.mnshop.bean.address.Address;

import java.util.List;

public class AddressEntity {
    public List<Address> list;
}
