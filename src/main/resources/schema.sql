-- QuizMaker database: every table and column that DBAccess reads and writes, in the column
-- order of its positional INSERTs. DBAccess assigns the IDs itself.

create table authorTable (authorID integer, authorName text);
create table courseTable (courseID integer, courseName text);
create table authorCourse (authorID integer, courseID integer);
create table lectureTable (authorID integer, courseID integer, lectureID integer, lectureName text);

-- The dates are stored as DBAccess formats them; given_date is 'null' until the quiz is given.
create table quizTable (authorID integer, courseID integer, lectureID integer, quizID integer,
                        quizName text, last_modified_date text, given_date text,
                        last_modified_time text, given_time text);
create table quizQuestion (quizID integer, questionID integer);

-- relatedTable names the q_ table that holds the details of the question.
create table questionTable (authorID integer, questionID integer, question text,
                            questionType integer, answerTypeNumber integer,
                            timeLimit_min integer, timeLimit_sec integer, totalTry integer,
                            correctAnswer integer, applied integer, relatedTable text);
create table q_trueFalse (questionID integer, answer integer);
create table q_multipleChoice (questionID integer, list text, answer integer);
create table q_singleChoice (questionID integer, list text, answer integer);
create table q_fillin (questionID integer, text_n_answer text, text_answer integer,
                       sequenceNo integer);
create table q_matching (questionID integer, list text, answer text);
create table q_category (questionID integer, list text, answer text);
