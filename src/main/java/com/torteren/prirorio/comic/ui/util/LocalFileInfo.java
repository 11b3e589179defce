/*
 * Serializable pair of file path and size whose equality and hash depend only on the path.
 */
package com.torteren.prirorio.comic.ui.util;

import java.io.Serializable;

public class LocalFileInfo implements Serializable{
          
	private static final long serialVersionUID = 1715015780627913942L;	
		public String filePath;
        public long size;
        
        @Override
        public boolean equals(Object o) {
            if (o == null)
                return false;
            // filePath must be non-null, or equals and hashCode throw.
            return this.filePath.equals(((LocalFileInfo) o).filePath);
        }
 
        @Override
        public int hashCode() {
            return filePath.hashCode();
        }
}
