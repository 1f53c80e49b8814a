/*
 * Stores where a file extraction stopped: a status code, the file path, the offset, the bytes
 * still to go and the previous chunk number. Two checkpoints are equal when all five fields are
 * equal, with two null paths counting as equal. hashCode and toString use the same five fields.
 * All fields are public and can be changed, so a checkpoint changed after being used as a hash key
 * will no longer be found under its old hash.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SliceCheckpoint {
   public int fileExtractionStatus;
   @Nullable
   public String filePath;
   public long fileOffset;
   public long remainingBytes;
   public int previousChunk;

   public SliceCheckpoint(int fileExtractionStatus, @Nullable String filePath, long fileOffset, long remainingBytes, int previousChunk) {
      this.fileExtractionStatus = fileExtractionStatus;
      this.filePath = filePath;
      this.fileOffset = fileOffset;
      this.remainingBytes = remainingBytes;
      this.previousChunk = previousChunk;
   }

   public int getFileExtractionStatus() {
      return this.fileExtractionStatus;
   }

   @Nullable
   public String getFilePath() {
      return this.filePath;
   }

   public long getFileOffset() {
      return this.fileOffset;
   }

   public long getRemainingBytes() {
      return this.remainingBytes;
   }

   public int getPreviousChunk() {
      return this.previousChunk;
   }

   @Override
   public boolean equals(Object other) {
      // Same reference is equal at once; anything that is not a SliceCheckpoint, including null,
      // is never equal.
      if (other == this) {
         return true;
      } else if (!(other instanceof SliceCheckpoint)) {
         return false;
      } else {
         SliceCheckpoint checkpoint = (SliceCheckpoint)other;
         if (this.fileExtractionStatus == checkpoint.getFileExtractionStatus()) {
            String path = this.filePath;
            // A null path equals only another null path; otherwise String.equals compares the two
            // paths.
            if (path == null) {
               if (checkpoint.getFilePath() != null) {
                  return false;
               }
            } else if (!path.equals(checkpoint.getFilePath())) {
               return false;
            }

            // The class is final, so these getters return the other object's fields directly.
            return this.fileOffset == checkpoint.getFileOffset() && this.remainingBytes == checkpoint.getRemainingBytes() && this.previousChunk == checkpoint.getPreviousChunk();
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      int status = this.fileExtractionStatus;
      int pathHash = this.filePath == null ? 0 : this.filePath.hashCode();
      long offset = this.fileOffset;
      long remaining = this.remainingBytes;
      // Each step XORs in the next field and multiplies by 1000003. Each long is folded to an int
      // by XORing its high and low 32 bits, and a null path adds 0.
      return ((((status ^ 1000003) * 1000003 ^ pathHash) * 1000003 ^ (int)(offset ^ offset >>> 32)) * 1000003 ^ (int)(remaining >>> 32 ^ remaining)) * 1000003 ^ this.previousChunk;
   }

   @Override
   public String toString() {
      int status = this.fileExtractionStatus;
      String path = this.filePath;
      long offset = this.fileOffset;
      long remaining = this.remainingBytes;
      int chunk = this.previousChunk;
      // String.valueOf turns a null path into "null", so the length is 4. The extra 157 only sizes
      // the builder and does not limit the output.
      int pathLength = String.valueOf(path).length();
      StringBuilder builder = new StringBuilder(pathLength + 157);
      StringBuilder result = builder.append("SliceCheckpoint{fileExtractionStatus=").append(status);
      result = result.append(", filePath=").append(path);
      result = result.append(", fileOffset=").append(offset);
      result = result.append(", remainingBytes=").append(remaining);
      result = result.append(", previousChunk=").append(chunk);
      return result.append("}").toString();
   }

   /**
    * Leaves every number at 0 and the path null; such a checkpoint equals any other checkpoint in
    * the same state.
    */
   public SliceCheckpoint() {
   }
}
