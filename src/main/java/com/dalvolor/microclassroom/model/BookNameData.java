package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

/**
 * The books of a grade, subject and book type (question publishing).
 */
public class BookNameData implements Serializable {

    private List<BookList> book_list;

    public List<BookList> getBook_list() {
        return book_list;
    }

    public class BookList implements Serializable {

        private String id;
        private String book_name;

        public String getId() {
            return id;
        }

        public String getBook_name() {
            return book_name;
        }
    }
}
