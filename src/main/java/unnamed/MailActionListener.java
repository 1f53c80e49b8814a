package unnamed;

/**
 * The row actions of the marketing mail list: the same actions MailAdapter reports.
 */
public interface MailActionListener extends MailItemListener {
}
