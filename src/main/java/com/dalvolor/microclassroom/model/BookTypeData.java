/*
 * Holds a list of book types, each an id and name pair kept as Strings and serializable along with
 * the list.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class BookTypeData implements Serializable {

    private List<BookTypeList> book_type_list;

    public void setBook_type_list(List<BookTypeList> book_type_list) {
        this.book_type_list = book_type_list;
    }

    /**
     * Returns the stored list itself. It is null until set.
     */
    public List<BookTypeList> getBook_type_list() {
        return book_type_list;
    }

    /**
     * Non-static inner class, so each entry is tied to an enclosing BookTypeData instance.
     */
    public class BookTypeList implements Serializable {
        private String type_id;

        private String type_name;

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_name() {
            return type_name;
        }

    }
}
